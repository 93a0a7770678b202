/*
 * Base FrameLayout for the store's tab pages: the lifecycle hooks onInit, onStart, onStop and
 * onDestroy, plus refresh, setCurrentPackage and onActivityResult, all have empty bodies here, so
 * subclasses override only what they need and calls to the rest do nothing.
 */
package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }
    
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    protected void onInit(Bundle savedState) {
    }
    
    protected void onStart() {
    }
    
    protected void onStop() {
    }
    
    protected void onDestroy() {
    }
    
    public void refresh() {
    }
    
    public void setCurrentPackage(String packageName) {
    }
    
    public void onActivityResult(int requestCode, int result, Intent data) {
    }
}
