/*
 * Base for home-screen tests. Before each test it starts the server, calls asOnDevice, grants
 * storage read access, signs in with a fixed phone and password, and registers PickedFiles; after
 * each test it stops the server. Subclasses drive the screen with helpers that click and then run
 * the main looper, or that poll a condition through settle. picked() writes a file into
 * cache/picked and returns the content URI under which PickedFiles serves that same file, so the
 * bytes must be written before the app opens the URI.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.main

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.TestSupport
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.TdModelFragment
import java.io.File
import java.time.Duration

/**
 * The home screen as on a fresh install (TestSupport drops the app's singletons), signed in, against
 * the stand-in server. Files "picked" in another app come from [PickedFiles], a content provider
 * like the system's document picker's.
 */
abstract class HomeTestBase : TestSupport() {
    /**
     * A getter, so each access asks Robolectric for the application of the test now running.
     */
    protected val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        startServer()
        asOnDevice()
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        signIn("+79990005566", "secret5")
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
    }

    @After
    fun stop() = stopServer()

    /**
     * Runs main-looper tasks and moves the clock 50 ms on, so work posted with a delay of up to 50
     * ms also runs.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    protected fun await(state: () -> Any? = { null }, condition: () -> Boolean) {
        // With the default state the message ends in "now: null"; pass state to show what the
        // screen held instead.
        if (!settle(done = condition)) throw AssertionError("condition not met in time; now: " + state())
    }

    /**
     * The first TdModelFragment among the activity's fragments; throws if none is added or its
     * view does not exist yet.
     */
    protected fun home(activity: MainActivity): View =
        activity.supportFragmentManager.fragments.first { it is TdModelFragment }.requireView()

    protected fun text(activity: MainActivity, id: Int): String = home(activity).findViewById<TextView>(id).text.toString()

    protected fun click(view: View) {
        view.performClick()
        idle()
    }

    /** The texts each row of the list shows. */
    protected fun rows(list: RecyclerView): List<String> {
        // Rows are the list's attached children after layout, so only rows laid out on screen are
        // read; each row's visible TextViews, depth-first, are joined by spaces, e.g. "Cube" and
        // "1 cm³" give "Cube 1 cm³".
        layOut(list)
        return (0 until list.childCount).map { i ->
            val out = mutableListOf<String>()
            fun collect(v: View) {
                // A hidden view hides its whole subtree, so its children are skipped too.
                if (v.visibility != View.VISIBLE) return
                if (v is TextView) out += v.text.toString()
                if (v is ViewGroup) for (k in 0 until v.childCount) collect(v.getChildAt(k))
            }
            collect(list.getChildAt(i))
            out.joinToString(" ")
        }
    }

    protected fun clickRow(list: RecyclerView, containing: String) {
        layOut(list)
        // indexOfFirst gives -1 when no row matches, and then no holder is found and !! throws.
        // The row index is used as an adapter position, which matches while the list shows its
        // first item at the top.
        val position = rows(list).indexOfFirst { it.contains(containing) }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** A file as another app offers it: content://picked/<name>, with its display name and size. */
    protected fun picked(name: String, content: ByteArray): Uri {
        File(context.cacheDir, "picked").apply { mkdirs() }.resolve(name).writeBytes(content)
        return Uri.parse("content://${PickedFiles.AUTHORITY}/$name")
    }

    class PickedFiles : ContentProvider() {
        companion object {
            const val AUTHORITY = "picked"
        }

        /**
         * Maps the URI's last segment back to the file picked() wrote.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, "picked/" + uri.lastPathSegment)

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                // One row whatever projection is asked for: the name and the byte length, e.g.
                // picked("cube.obj", cubeObj()) answers ("cube.obj", 136); a file that does not
                // exist has length 0.
                addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length()))
            }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    companion object {
        /** A 10 mm cube (1 cm³, 6 cm²) as an ASCII STL. */
        fun cubeStl(): ByteArray {
            // Corners 0–3 lie at z = 0 and 4–7 at z = 10, in the same order as cubeObj's v lines,
            // so an OBJ index is the CUBE_FACES index plus one.
            val v = listOf(floatArrayOf(0f, 0f, 0f), floatArrayOf(10f, 0f, 0f), floatArrayOf(10f, 10f, 0f), floatArrayOf(0f, 10f, 0f),
                floatArrayOf(0f, 0f, 10f), floatArrayOf(10f, 0f, 10f), floatArrayOf(10f, 10f, 10f), floatArrayOf(0f, 10f, 10f))
            return buildString {
                append("solid cube\n")
                for (t in CUBE_FACES) {
                    append("facet normal 0 0 0\nouter loop\n")
                    // Floats print with a decimal point, so the first triangle writes "vertex 0.0
                    // 0.0 0.0", "vertex 10.0 10.0 0.0", "vertex 10.0 0.0 0.0".
                    for (i in t) append("vertex ${v[i][0]} ${v[i][1]} ${v[i][2]}\n")
                    append("endloop\nendfacet\n")
                }
                append("endsolid cube\n")
            }.toByteArray()
        }

        /** The same cube as OBJ: 8 vertices, 6 quads. */
        fun cubeObj(): ByteArray = ("v 0 0 0\nv 10 0 0\nv 10 10 0\nv 0 10 0\nv 0 0 10\nv 10 0 10\nv 10 10 10\nv 0 10 10\n" +
            "f 1 4 3 2\nf 5 6 7 8\nf 1 2 6 5\nf 2 3 7 6\nf 3 4 8 7\nf 4 1 5 8\n").toByteArray()

        /**
         * Twelve triangles, two per side, as 0-based corner indices. Each winds so its right-hand
         * normal points out: (0, 2, 1) gives (10,10,0) × (10,0,0) = (0,0,-100), down out of the
         * bottom side.
         */
        val CUBE_FACES = listOf(intArrayOf(0, 2, 1), intArrayOf(0, 3, 2), intArrayOf(4, 5, 6), intArrayOf(4, 6, 7),
            intArrayOf(0, 1, 5), intArrayOf(0, 5, 4), intArrayOf(1, 2, 6), intArrayOf(1, 6, 5),
            intArrayOf(2, 3, 7), intArrayOf(2, 7, 6), intArrayOf(3, 0, 4), intArrayOf(3, 4, 7))
    }
}
