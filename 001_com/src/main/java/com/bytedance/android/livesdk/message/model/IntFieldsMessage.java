package com.bytedance.android.livesdk.message.model;

public class IntFieldsMessage extends BaseMessage {
    public String firstText;
    public String secondText;
    public int firstInt;
    public int secondInt;
    public boolean flag;
    public int thirdInt;
    public int fourthInt;
}
