// Stands in for the host app's HostBusinessDelegateImpl (not in the tree): the host's business pages (publishing, stickers,
// POIs: none is rebuilt, so each call answers nothing), but for the host's hashtag list: a plain list of the host's topics,
// from the host's setting "host.hashtags" (a system property of "id:name" pairs, comma-separated), whose pick goes back to
// the caller; and the host's content grant: a plain dialog that the user answers (grant, refuse, or closes it).
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback;
import com.bytedance.android.livehostapi.business.depend.message.MessageBundle;
import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;
import com.bytedance.android.livehostapi.business.provider.IHostBusinessProvider;

import java.util.ArrayList;
import java.util.List;

public final class HostBusinessDelegateImpl implements IHostBusinessProvider {
    /** Shows the host's topics; the one tapped is the pick (its id and name). */
    public void selectHashTag(Context context, MessageBundle bundle, SelectHashTagCallback callback) {
        List<MessageInfo> topics = new ArrayList<>();
        for (String pair : System.getProperty("host.hashtags", "").split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                String name = pair.substring(colon + 1).trim();
                topics.add(new MessageInfo(pair.substring(0, colon).trim(), name, true, name));
            }
        }
        String[] names = new String[topics.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = topics.get(i).value;
        }
        AlertDialog list = new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> callback.onSelect(topics.get(which)))
                .create();
        list.setOnDismissListener(dialog -> callback.onDismiss());
        list.show();
        callback.onShow();
    }

    /** Asks the user to grant the live content of the source; the answer goes to the listener. */
    public void showVcdContentGrant(FragmentActivity activity, String authCode, String source, IHostBusiness.GrantListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Content grant")
                .setMessage("Allow the live content for " + source + "?")
                .setPositiveButton("Grant", (dialog, which) -> listener.onGranted())
                .setNegativeButton("Refuse", (dialog, which) -> listener.onRejected())
                .setOnCancelListener(dialog -> listener.onCancelled())
                .show();
    }
}
