/*
 * Eagerly created singleton holding the one current RoomDataSource, which RoomLookup reads. The
 * state is null until setState is called and can be reset to null.
 */
package com.bytedance.android.livesdkapi.room;

public final class RoomStateHolder implements RoomHolder{

    private static RoomStateHolder instance = new RoomStateHolder();

    public static RoomStateHolder getInstance() {
        return instance;
    }

    private RoomDataSource state;

    @Override
    public final RoomDataSource getState() {
        return state;
    }


    @Override
    public final void setState(RoomDataSource state) {
        this.state = state;
    }
}
