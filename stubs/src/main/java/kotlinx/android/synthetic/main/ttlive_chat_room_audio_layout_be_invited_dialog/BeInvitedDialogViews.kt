// Stands in for what the Kotlin Android Extensions compiler plugin (not served for this Kotlin) makes
// from the layout ttlive_chat_room_audio_layout_be_invited_dialog: a property on a fragment for each
// view of the layout with an id, found in the fragment's view.
package kotlinx.android.synthetic.main.ttlive_chat_room_audio_layout_be_invited_dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.android.livesdk.R

val Fragment.containerView: View get() = requireView().findViewById(R.id.containerView)
val Fragment.titleTxt: TextView get() = requireView().findViewById(R.id.titleTxt)
val Fragment.avatarImg: ImageView get() = requireView().findViewById(R.id.avatarImg)
val Fragment.anchor_name_tv: TextView get() = requireView().findViewById(R.id.anchor_name_tv)
val Fragment.refuse: TextView get() = requireView().findViewById(R.id.refuse)
val Fragment.agreeBtn: TextView get() = requireView().findViewById(R.id.agreeBtn)
