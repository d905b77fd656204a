/*
 * Reflection wrapper around a plugin object created from a class loader in RDCpplict.loaderMap.
 * init builds the plugin by class name, and setInterface hands it the callback object. show, load
 * and isReady forward to plugin methods of the same names and turn failures into onError or
 * onClose callbacks. show and load report through the stored callback, so setInterface is expected
 * to run before them.
 */
package com.qy.sdk.Interfaces;

import android.app.Activity;
import android.app.Application;

import com.qy.sdk.RDCpplict;

import java.lang.reflect.Method;

public abstract class ViewInterface {
    private boolean isReady = false;//标识相关插件是否已经加载完毕
    private boolean isLoad = false;//标示插件是否加载了广告
    protected Application application;
    /**
     * The plugin created by this wrapper's init call.
     */
    protected Object loader;

    protected void init(String className) {
        application = RDCpplict.application;
        if (application == null) {
            System.err.println("Application未被正确初始化");
        }

        try {
            //这是真正的插件类
            loader = RDCpplict.loaderMap.get("rd_rx.jar").loadClass(className).getConstructor().newInstance();
            isReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("广告插件加载失败，请尝试重启应用,如一直这样请尝试在RDSDK.init初始化完成后延时100毫秒再使用");
        }
    }

    private RDInterface rdInterface;

    //设置广告回调接口
    public void setInterface(Activity activity, RDInterface rdInterface) {
        this.rdInterface = rdInterface;
        // A null callback is replaced by notInterface, which adds nothing to RDInterface, so later
        // onClose and onError calls have a target.
        if (this.rdInterface == null)
            this.rdInterface = new notInterface();
        try {
            Method m = loader.getClass().getMethod("setInterface", Activity.class, RDInterface.class);
            m.invoke(loader, activity, this.rdInterface);
        } catch (Exception e) {
            e.printStackTrace();
            this.rdInterface.onClose();
        }

    }

    public void show() {
        if (loader == null) {
            rdInterface.onError("加载插件失败，请检查lt文件是否正确放置");
            rdInterface.onClose();
            return;
        }
        // Loads on demand if no earlier load succeeded; a failed load reports onError, but show
        // still tries to display.
        if (!isLoad) load();
        try {
            Method m = loader.getClass().getMethod("show");
            m.invoke(loader);
        } catch (Exception e) {
            e.printStackTrace();
            rdInterface.onClose();
        }
    }

    //加载广告，请在需要前调用
    public void load() {
        try {
            Method m = loader.getClass().getMethod("load");
            m.invoke(loader);
            // Set only after the plugin call returns, so a failed load is retried by the next
            // show.
            isLoad = true;
        } catch (Exception e) {
            e.printStackTrace();
            String error = "SDK尚未初始化完成";
            // The not-yet-initialized message is replaced by a general error once RDCpplict
            // reports ready.
            if (RDCpplict.isReady())
                error = "异常错误";
            rdInterface.onError(error);
        }
    }

    //查询插件广告是否已准备好
    public boolean isReady() {
        if (loader == null) return false;
        try {
            Method m = loader.getClass().getMethod("isReady");
            // If the query fails, the last known value is returned, which comes from init or an
            // earlier successful query.
            isReady = (Boolean) m.invoke(loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReady;
    }

    private class notInterface extends RDInterface {
    }

}
