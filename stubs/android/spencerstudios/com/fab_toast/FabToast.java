// Stand-in for the FabToast library (no registry serves it): a plain Toast with the given text.
package spencerstudios.com.fab_toast;

import android.content.Context;
import android.widget.Toast;

public class FabToast {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
