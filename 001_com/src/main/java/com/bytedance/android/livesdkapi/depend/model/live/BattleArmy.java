package com.bytedance.android.livesdkapi.depend.model.live;

/**
 * One side's army in a battle, listed in BattleInfo.battleArmies. No file reads or writes its
 * fields.
 */
public class BattleArmy {
}
