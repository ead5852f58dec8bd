package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Utils;

import java.io.Closeable;
import java.io.IOException;

public final class Util {

    private Util() {
    }

    /**
     * Closes the stream if there is one; a failure to close is of no interest to the caller.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the data was already read or the read already failed
        }
    }
}
