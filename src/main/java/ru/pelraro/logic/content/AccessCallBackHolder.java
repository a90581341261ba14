package ru.pelraro.logic.content;

public class AccessCallBackHolder {

    public AccessCallBackHolder() {
    }

    public AccessCallBackHolder(AccessCallBack accessCallBack, AccessCallBack folderAccessCallBack) {
    }
}
