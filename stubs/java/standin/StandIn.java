/*
 * Not an SDK class: what the ad stand-ins in stubs/java share. There is no ad network here. A request is answered
 * on the main looper: filled while the device reports a connected network, failed while it reports none. An ad
 * shows as a plain dialog that closes on the next turn of the main looper.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandIn {

    private StandIn() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void load(final Context context, final Runnable filled, final Runnable failed) {
        post(() -> (online(context) ? filled : failed).run());
    }

    private static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void show(Context context, final Runnable closed) {
        final Dialog dialog = new Dialog(context);
        dialog.show();
        post(() -> {
            dialog.dismiss();
            if (closed != null) {
                closed.run();
            }
        });
    }
}
