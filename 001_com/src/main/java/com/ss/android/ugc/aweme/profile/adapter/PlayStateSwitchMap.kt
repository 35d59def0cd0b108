package com.ss.android.ugc.aweme.profile.adapter
