/*
 * Shows the student home screen as a grid of action tiles and turns each tap into navigation or a
 * view-model request whose LiveData result comes back through one of three observers. On create,
 * only the enabled entries of the tile table are given to the adapter, and the grid gets one
 * column per tile, so all tiles sit in a single row. Payment runs in a fixed order: the paid tile
 * requests orders, the order observer offers a confirm dialog that requests a pay method, and the
 * pay observer starts the payment screen through the result launcher, whose result code becomes a
 * toast. The playing tile first checks the membership end time before continuing.
 */
package com.dev.module.course.student.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dev.module.course.common.AppWebActivity
import com.dev.module.course.common.BaseApplication
import com.dev.module.course.common.activity.BaseVMActivity
import com.dev.module.course.common.dialog.ConfirmCancelDialogFragment
import com.dev.module.course.common.navigateActivity
import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.data.MainIconNameModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.OrderModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuMainBinding
import com.dev.module.course.student.databinding.ItemStuMainBinding
import com.dev.module.course.student.viewmodel.StuMainViewModel
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.toColorValue
import com.dev.module.course.utils.toStringValue
import com.dev.module.course.utils.toast
import com.taltato.course.sdk.WXPayLauncherActivity

/**
 * 功  能：学员主页
 */
class StuMainActivity : BaseVMActivity<ActivityStuMainBinding, StuMainViewModel>() {

    /**
     * Tile type codes; the click handler matches each tile's iconType against these, while the
     * array order in mIconNames, not these numbers, sets the grid order.
     */
    companion object {
        const val TYPE_SIGN_UP = 1 //课程报名
        const val TYPE_COURSE_PAID = 2 //支付课程费
        const val TYPE_SETTING = 3 //设置
        const val TYPE_COURSE_LIST = 4 //课程列表
        const val TYPE_COURSE_PLAYING = 5 //正在上课
        const val TYPE_VIP_CENTER = 6 //会员中心
        const val TYPE_STU_MUSIC_RESP = 7
    }

    /**
     * Handles each result of requestEffectDate from the playing tile; results that are not Success
     * are ignored here with no message.
     */
    private val mEffectDateObservable: Observer<DataCallBack<EffectDateModel>> by lazy {
        Observer { model ->
            if (model.dataState is DataState.Success) {
                // Milliseconds left until the end time; a missing model or end time counts as 0,
                // which always lands in the expired branch. E.g. endTime 10000 and now 4000 give
                // 6000, so it continues.
                val dataTime = (model.data?.endTime ?: 0).minus(System.currentTimeMillis())

                // Zero or less means the end time has passed; confirming the dialog opens the
                // membership center.
                if (dataTime <= 0) {
                    ConfirmCancelDialogFragment.newInstance(
                        getString(R.string.dialog_vip_out_date),
                        null,
                        getString(R.string.text_to_buy),
                        object : ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {
                            override fun onConfirmClick() {
                                navigateActivity(
                                    this@StuMainActivity,
                                    StuCenterVipActivity::class.java
                                )
                            }
                        }).show(supportFragmentManager, null)
                } else {
                    // Still valid: hands off to the application's navigator with this activity and
                    // 500.
                    BaseApplication.instance.mActivityNavigate.postStartActivity(this, 500)
                }
            }
        }
    }

    /**
     * Assigned in onInitFromActivityCreate before the observers are attached there, so
     * mPayOrderObservable can only run once it is set.
     */
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>
    /**
     * Handles the result of requestToPayOrder; a Success without wxParam does nothing, and a
     * failure shows the exception message if there is one.
     */
    private val mPayOrderObservable: Observer<DataCallBack<PayMethodParam>> by lazy {
        Observer { model ->
            if (model.dataState is DataState.Success) {
                model.data?.wxParam?.let {
                    // The payment screen's result comes back to the callback registered in
                    // onInitFromActivityCreate.
                    mActLaunch.launch(WXPayLauncherActivity.getIntent(this@StuMainActivity, it))
                }
            } else {
                model.exception?.eMessage?.toast(this)
            }
        }
    }

    /**
     * Handles the result of requestOrders; a failure shows the exception message if there is one.
     */
    private val mStuOrderObservable: Observer<DataCallBack<OrderModel>> by lazy {
        Observer { model ->
            if (model.dataState is DataState.Success) {
                // The let block ends in show(), which yields Unit, so the no-order toast after the
                // elvis only appears when data is null. The title shows totalAmt divided by 100
                // with two decimals, e.g. 1999 gives 19.99.
                model.data?.let { order ->
                    ConfirmCancelDialogFragment.newInstance(
                        getString(
                            R.string.dialog_order_paid_title,
                            String.format("%.2f", order.totalAmt / 100f)
                        ),
                        null,
                        getString(R.string.text_go_charge),
                        object : ConfirmCancelDialogFragment.OnConfirmCancelDialogCallBack {
                            override fun onConfirmClick() {
                                // A missing orderId becomes an empty string; the method string and
                                // the undivided totalAmt are sent, with 0 as the last argument.
                                val payParam = PayOrderParam(
                                    order.orderId ?: "",
                                    "WECHAT",
                                    order.totalAmt,
                                    0
                                )
                                // Its result arrives in mPayOrderObservable.
                                mViewModel.requestToPayOrder(payParam)
                            }
                        }).show(supportFragmentManager, null)
                } ?: getString(R.string.toast_non_order_paid_title).toast(this)

            } else {
                model.exception?.eMessage?.toast(this)
            }
        }
    }

    /**
     * Every possible tile with point color, text color and label; array order becomes grid order.
     * Lazy, so the resource lookups run on first read in onInitFromActivityCreate. The music tile
     * alone passes a fifth argument, computed from whether the navigator's protocol URL is empty;
     * only entries whose enable is true reach the grid.
     */
    private val mIconNames: Array<MainIconNameModel> by lazy {
        arrayOf(
            MainIconNameModel(
                TYPE_SIGN_UP,
                toColorValue(R.color.red, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_sign_up, this)
            ),
            MainIconNameModel(
                TYPE_COURSE_PAID,
                toColorValue(R.color.blue, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_course_paid, this)
            ),
            MainIconNameModel(
                TYPE_COURSE_LIST,
                toColorValue(R.color.gray_light, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_course_list, this)
            ),
            MainIconNameModel(
                TYPE_COURSE_PLAYING,
                toColorValue(R.color.green, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_open_playing, this)
            ),
            MainIconNameModel(
                TYPE_VIP_CENTER,
                toColorValue(R.color.color_FF405D, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_vip_center, this)
            ),
            MainIconNameModel(
                TYPE_STU_MUSIC_RESP,
                toColorValue(R.color.color_EB817F, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_music_resp, this),
                BaseApplication.instance.mActivityNavigate.providerProtocolUrl().isEmpty()
            ),
            MainIconNameModel(
                TYPE_SETTING,
                toColorValue(R.color.gray_dark, this),
                toColorValue(R.color.white, this),
                toStringValue(R.string.text_setting, this)
            )
        )
    }

    /**
     * Single-type adapter for the tiles; it binds colors and labels and sends clicks to mOnClick.
     */
    private val mAdapter: AppSingleTypeAdapter<MainIconNameModel, ItemStuMainBinding> by lazy {
        object : AppSingleTypeAdapter<MainIconNameModel, ItemStuMainBinding>() {

            /**
             * Shared by every holder; it looks up the tile by position in the adapter's data and
             * dispatches on iconType, and a type with no branch does nothing.
             */
            private val mOnClick: (ItemStuMainBinding, View, Int) -> Unit = { _, _, position ->
                when (data[position].iconType) {
                    TYPE_COURSE_PAID -> {
                        // Starts the payment flow; see mStuOrderObservable.
                        mViewModel.requestOrders()
                    }
                    TYPE_COURSE_PLAYING -> {
                        // The answer is checked in mEffectDateObservable before anything opens.
                        mViewModel.requestEffectDate()
                    }
                    TYPE_COURSE_LIST -> {
                        navigateActivity(this@StuMainActivity, StuCourseListActivity::class.java)
                    }
                    TYPE_SIGN_UP -> {
                        navigateActivity(this@StuMainActivity, StuSignUpActivity::class.java)
                    }
                    TYPE_SETTING -> {
                        navigateActivity(this@StuMainActivity, StuSettingActivity::class.java)
                    }
                    TYPE_STU_MUSIC_RESP -> {
                        // Opens a fixed web page titled with the tile's label.
                        AppWebActivity.start(
                            this@StuMainActivity,
                            getString(R.string.text_music_resp),
                            "https://archive-site.example/ppp-archive/"
                        )
                    }
                    TYPE_VIP_CENTER -> {
                        navigateActivity(this@StuMainActivity, StuCenterVipActivity::class.java)
                    }
                }
            }

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemStuMainBinding {
                return ItemStuMainBinding.inflate(inflater, parent, false)
            }

            /**
             * Wires the click handler once per created holder, with the whole item view as the
             * click target.
             */
            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemStuMainBinding>) {
                holder.setOnClick(mOnClick)
                holder.setOnClickWithView(holder.itemView)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemStuMainBinding>,
                item: MainIconNameModel,
                position: Int
            ) {
                // Sets the point color, text color and label from the tile model at each bind.
                holder.binding.apply {
                    circlePoint.mPointColor = item.iconColorInt
                    textAction.setTextColor(item.textColorInt)
                    textAction.setText(item.iconName)
                }
            }
        }
    }

    override fun getViewModelClazz(): Class<StuMainViewModel> {
        return StuMainViewModel::class.java
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuMainBinding {
        return ActivityStuMainBinding.inflate(layoutInflater)
    }

    /**
     * Builds the grid, then registers the launcher, then attaches the observers; the observers
     * must come after the launcher because mPayOrderObservable uses it.
     */
    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {

        val mList = ArrayList<MainIconNameModel>()
        mIconNames.forEach {
            if (it.enable) mList.add(it)
        }

        mBinding.recyclerView.apply {
            // Span count equals the number of enabled tiles, e.g. 7 columns when all are enabled,
            // or 6 without the music tile.
            layoutManager = GridLayoutManager(this@StuMainActivity, mList.size)
            adapter = mAdapter
        }

        // Loads only the enabled tiles; the following notifyDataSetChanged rebinds every row once
        // more.
        mAdapter.addItemsAndNotify(mList, true)
        mAdapter.notifyDataSetChanged()

        // Registered during creation, before the activity starts, as the Activity Result API
        // requires; only RESULT_OK and RESULT_CANCELED give a toast, and other codes are silent.
        mActLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    RESULT_OK -> {
                        getString(R.string.text_pay_success).toast(this)
                    }
                    RESULT_CANCELED -> {
                        getString(R.string.text_pay_failure).toast(this)
                    }
                }
            }

        // Tied to this activity's lifecycle, so results reach the observers only while it is
        // active, and the observers are removed when it is destroyed.
        mViewModel.apply {
            mEffectDateLiveData.observe(this@StuMainActivity, mEffectDateObservable)
            mOrdersLiveData.observe(this@StuMainActivity, mStuOrderObservable)
            mPayMethodLiveData.observe(this@StuMainActivity, mPayOrderObservable)
        }
    }

}
