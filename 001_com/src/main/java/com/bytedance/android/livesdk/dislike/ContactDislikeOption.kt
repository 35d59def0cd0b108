/*
 * Pairs a recent contact with the share action its row runs in the options list.
 */
package com.bytedance.android.livesdk.dislike

import com.bytedance.android.live.base.model.user.UserModel
import com.bytedance.android.livesdk.dislike.actions.ShareAction

class ContactDislikeOption(val contact: UserModel, val imShareAction: ShareAction) : DislikeOption()
