package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.live.base.model.Extra;

/** The extra block of a period (hour, week) rank list answer: the server time ({@code now}). */
public class PeriodRankExtra extends Extra {
}
