/*
 * Prompts the user to open system settings, using a support DialogFragment with chained setters.
 * Texts go into a Bundle that is attached as the fragment arguments only in show(Activity).
 * onCreateDialog reads them back into an AlertDialog whose negative button dismisses and whose
 * positive button calls the sure listener, then dismisses. Callers therefore run the setters and
 * setSureClickListener before show(Activity).
 */
package com.fenvolin.permission;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

/**
 * 权限申请被拒绝时，提示用户前往设置手动设置权限
 */
public class WDPermissionDialog extends DialogFragment{

    /**
     * All dialog settings live here under the keys title, message, negative_str and positive_str.
     * onCreateDialog reads them back by those keys. The sure listener, which may hold its
     * activity, stays out of them in sureClick, so that saving the state does not serialize it.
     */
    private Bundle arguments;
    /**
     * Package-private so SureClickListener can read it; it is read once, when onCreateDialog runs.
     */
    OnSureClickListener sureClick;


    /**
     * Public no-argument constructor, as Fragment requires for re-creating the instance.
     */
    public WDPermissionDialog(){
        this.arguments = new Bundle();
    }

    public static WDPermissionDialog newInstance(){
        return new WDPermissionDialog();
    }

    public WDPermissionDialog setTitle(String title){
        this.arguments.putString("title",title);
        return this;
    }

    public WDPermissionDialog setMessage(String message){
        this.arguments.putString("message",message);
        return this;
    }

    public WDPermissionDialog setNegativeText(String text){
        this.arguments.putString("negative_str",text);
        return this;
    }

    public WDPermissionDialog setPositiveText(String text){
        this.arguments.putString("positive_str",text);
        return this;
    }

    public WDPermissionDialog setSureClickListener(OnSureClickListener listener){
        this.sureClick = listener;
        return this;
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null unless show(Activity) or setArguments ran first; the getString calls below would
        // then throw.
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(arguments.getString("title"))
                .setMessage(arguments.getString("message"))
                .setNegativeButton(arguments.getString("negative_str"),new DismissClickListener(this))
                .setPositiveButton(arguments.getString("positive_str"),new SureClickListener(this,arguments));
        return builder.create();
    }

    public void show(Activity activity){
        // A null activity, or one that is not a FragmentActivity, shows nothing and raises no
        // error.
        if(activity != null && activity instanceof FragmentActivity){
            // Attached here, just before the fragment is added, so onCreateDialog finds the texts.
            setArguments(this.arguments);
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager =  fragmentActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // An earlier dialog under the same tag is removed in its own transaction; both commit
            // and show are queued, not run at once.
            Fragment fragment = fragmentManager.findFragmentByTag("com.jalnelix.permissions.WDPermissionDialog");
            if (fragment != null){
                fragmentTransaction.remove(fragment).commit();
            }
            show(fragmentManager,"com.jalnelix.permissions.WDPermissionDialog");
        }
    }
}
