/*
 * Runs a multi-step add-device flow on one screen, with each step a fragment placed in the fl_add
 * container and tracked by four indicator images. Steps change only through broadcasts: MyReceiver
 * opens a new FragmentTransaction and calls one of the init*Fragment methods. Each of those
 * creates its fragment on first use, hides every existing fragment, shows its own and commits.
 * Fragments stay in their fields once created, so returning to a step reuses the same instance and
 * its state.
 */
package com.zz.hrhs.cabinet.Activity.addCabinetActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zz.hrhs.cabinet.Base.BaseActivity;
import com.zz.hrhs.cabinet.Contract.Resource;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddFiveFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddFourFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.AddOneFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.FaildFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.four.view.AddTwoFragment;
import com.zz.hrhs.cabinet.Fragment.AddFragment.two.view.AddThreeFragment;
import com.zz.hrhs.cabinet.R;
import com.zz.hrhs.cabinet.Receiver.ReceiverUtils;

public class addActivity extends BaseActivity {
    private String password;
    /**
     * Set in initData from the launching intent and replaced by any non-null boxid on a GOTOTHREE
     * broadcast; read only at the moment step three is first created.
     */
    private String boxid;
    @ViewInject(R.id.ll_back)
    LinearLayout iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.iv_1)
    ImageView iv_1;
    @ViewInject(R.id.iv_2)
    ImageView iv_2;
    @ViewInject(R.id.iv_3)
    ImageView iv_3;
    @ViewInject(R.id.iv_4)
    ImageView iv_4;
    /**
     * Shared by all init*Fragment methods: each one adds, hides and shows on it and then commits,
     * so a new transaction must be assigned before the next step is shown.
     */
    private   FragmentTransaction mTransaction;
    /**
     * Each step fragment stays null until its step is first shown; hideFragment skips the null
     * ones.
     */
    private AddOneFragment addonefragment;
    private AddTwoFragment addtwofragment;
    private AddThreeFragment addThreeFragment;
    private AddFourFragment addFourFragment;
    private AddFiveFragment addFiveFragment;
    private FaildFragment faildFragment;
    /**
     * Registered in initListener and unregistered in onDestroy.
     */
    private MyReceiver receiver;


    @Override
    public void init() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initView() {
        ViewUtils.inject(this);
    }

    @Override
    protected void initListener() {
        // The receiver stays registered until onDestroy, so a step switch can arrive after the
        // activity's state is saved, when a plain commit would throw; the step methods therefore
        // use commitAllowingStateLoss.
        IntentFilter intentFilter =  ReceiverUtils.makeGattUpdateIntentFilter(Resource.GOTOONE,Resource.GOTOTWO,Resource.GOTOTHREE,Resource.GOTOFOUR,Resource.GOTOFIVE,Resource.OVER, Resource.GOTOFAILD);
        receiver = new MyReceiver();
        iv_back.setOnClickListener(this);
        registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {
        // A missing extra leaves boxid null, so step three cannot be created until a GOTOTHREE
        // broadcast supplies one.
        boxid = getIntent().getStringExtra("boxid");
        tv_title.setText("添加设备");
        mTransaction = getSupportFragmentManager().beginTransaction();
        initOneFragment();

    }


    private void initOneFragment() {
        if(addonefragment==null){
            addonefragment = new AddOneFragment();
            mTransaction.add(R.id.fl_add,addonefragment);
        }
        // Indicator images by step: step one lights iv_1, steps two and three light iv_2, step
        // four lights iv_3, and step five and the failure screen light iv_4; the others use the
        // _hui images.
        iv_1.setBackgroundResource(R.mipmap.add_1);
        iv_2.setBackgroundResource(R.mipmap.add_2_hui);
        iv_3.setBackgroundResource(R.mipmap.add_3_hui);
        iv_4.setBackgroundResource(R.mipmap.add_4_hui);
        // hideFragment also hides the fragment about to be shown; the show call that follows in
        // the same transaction makes it visible again, so only one step is visible after the
        // commit.
        hideFragment(mTransaction);
        mTransaction.show(addonefragment);
        mTransaction.commitAllowingStateLoss();
    }
   private class MyReceiver extends BroadcastReceiver {

       @Override
       public void onReceive(Context context, Intent intent) {
           String action = intent.getAction();
           // each step switch needs a fresh transaction
           mTransaction = getSupportFragmentManager().beginTransaction();
           if(action.equals(Resource.GOTOTWO)){
                     initTwoFragment();
           }else if(action.equals(Resource.GOTOTHREE)){
                   // step two's form hands on the boxid the server answered for its address
                   if(intent.getStringExtra("boxid")!=null) boxid=intent.getStringExtra("boxid");
                   initThreeFragment();
           }else if(action.equals(Resource.GOTOFOUR)){
                   initFourFragment();
               }else if(action.equals(Resource.GOTOFIVE)){
                   initFiveFragment();
           }else if(action.equals(Resource.GOTOFAILD)){
               initFaildFragment();
           }else if(action.equals(Resource.OVER)){
               // OVER closes the whole flow, and the transaction opened above is never committed.
               finish();
           }else if(action.equals(Resource.GOTOONE)){
               initOneFragment();
           }
       }
   }

    private void initTwoFragment() {
        if(addtwofragment==null){
            addtwofragment = new AddTwoFragment();
            mTransaction.add(R.id.fl_add,addtwofragment);
        }
        iv_2.setBackgroundResource(R.mipmap.add_2);
        iv_1.setBackgroundResource(R.mipmap.add_1_hui);
        iv_3.setBackgroundResource(R.mipmap.add_3_hui);
        iv_4.setBackgroundResource(R.mipmap.add_4_hui);
        hideFragment(mTransaction);
        mTransaction.show(addtwofragment);
        mTransaction.commitAllowingStateLoss();
    }


    private void initThreeFragment() {
        if(addThreeFragment==null){
            // Step three receives boxid as its "boxid" argument. When boxid is null, nothing is
            // created, added, shown or committed, so a later GOTOTHREE with a boxid still adds it.
            if(boxid==null) {
                return;
            }else{
                // Arguments are set only here, so once the fragment exists a later GOTOTHREE boxid
                // updates the field but not the fragment, which keeps the boxid it was created
                // with.
                addThreeFragment = new  AddThreeFragment();
                Bundle bun=new Bundle() ;
                bun.putString("boxid",boxid) ;
                addThreeFragment.setArguments(bun);
                mTransaction.add(R.id.fl_add,  addThreeFragment);

            }
        }
        iv_2.setBackgroundResource(R.mipmap.add_2);
        iv_1.setBackgroundResource(R.mipmap.add_1_hui);
        iv_3.setBackgroundResource(R.mipmap.add_3_hui);
        iv_4.setBackgroundResource(R.mipmap.add_4_hui);
        hideFragment(mTransaction);
        mTransaction.show(addThreeFragment);
        mTransaction.commitAllowingStateLoss();
    }

    private void initFiveFragment() {
        if(addFiveFragment==null){
            addFiveFragment = new AddFiveFragment();
            mTransaction.add(R.id.fl_add,addFiveFragment);
        }
        iv_4.setBackgroundResource(R.mipmap.add_4);
        iv_1.setBackgroundResource(R.mipmap.add_1_hui);
        iv_2.setBackgroundResource(R.mipmap.add_2_hui);
        iv_3.setBackgroundResource(R.mipmap.add_3_hui);
        hideFragment(mTransaction);
        mTransaction.show(addFiveFragment);
        mTransaction.commitAllowingStateLoss();
    }

    private void initFourFragment() {
        if(addFourFragment==null){
            addFourFragment = new  AddFourFragment();
            mTransaction.add(R.id.fl_add,  addFourFragment);
        }
        iv_3.setBackgroundResource(R.mipmap.add_3);
        iv_1.setBackgroundResource(R.mipmap.add_1_hui);
        iv_2.setBackgroundResource(R.mipmap.add_2_hui);
        iv_4.setBackgroundResource(R.mipmap.add_4_hui);
        hideFragment(mTransaction);
        mTransaction.show(addFourFragment);
        mTransaction.commitAllowingStateLoss();
    }



    private void initFaildFragment() {
        if(faildFragment==null){
            faildFragment = new  FaildFragment();
            mTransaction.add(R.id.fl_add,  faildFragment);
        }
        iv_4.setBackgroundResource(R.mipmap.add_4);
        iv_1.setBackgroundResource(R.mipmap.add_1_hui);
        iv_2.setBackgroundResource(R.mipmap.add_2_hui);
        iv_3.setBackgroundResource(R.mipmap.add_3_hui);
        hideFragment(mTransaction);
        mTransaction.show(faildFragment);
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * The parameter shadows the field, so the hides go onto whichever transaction the caller
     * passes.
     */
    private void hideFragment(FragmentTransaction mTransaction) {
        if(addonefragment!=null){
            mTransaction.hide(addonefragment);
        }
        if(addtwofragment!=null){
            mTransaction.hide(addtwofragment);
        }
        if(addThreeFragment!=null){
            mTransaction.hide(addThreeFragment);
        }
        if(addFourFragment!=null){
            mTransaction.hide(addFourFragment);
        }

        if(addFiveFragment!=null){
            mTransaction.hide(addFiveFragment);
        }
        if(faildFragment!=null){
            mTransaction.hide(faildFragment);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // The back row ends the flow from any step.
                finish();
                break;

        }
    }
}
