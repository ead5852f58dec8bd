// Stand-in for q.rorbin.badgeview.Badge (BadgeView library, not served): the calls the app makes on a badge.
package q.rorbin.badgeview;

import android.view.View;

/** A small badge drawn on a corner of a target view. The setters return the badge for chaining. */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    /** Moves the badge from the corner its gravity names; isDpValue tells that offsets are in dp. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Shows the badge with this text; a null or empty text hides it. */
    Badge setBadgeText(String badgeText);

    void hide(boolean animate);
}
