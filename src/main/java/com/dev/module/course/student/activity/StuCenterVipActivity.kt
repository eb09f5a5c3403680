/*
 * Shows the student's VIP expiry date and a list of VIP plans, and runs a purchase through
 * StuCenterVipViewModel. On creation it observes four LiveData streams and then requests the
 * expiry date and the plan list. Tapping a plan's buy area stores that row's loading view in
 * mCurTextLoading and requests an order. A successful order opens a payment-method dialog, and the
 * chosen method requests pay parameters, which launch WXPayLauncherActivity through mActLaunch.
 * mCurTextLoading is the shared state that lets each later callback update the loading indicator
 * of the row that started the purchase.
 */
package com.dev.module.course.student.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseVMActivity
import com.dev.module.course.common.dialog.PayMethodDialogFragment
import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayModel
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.data.VipConfigModel
import com.dev.module.course.data.VipPayModel
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityCenterVipBinding
import com.dev.module.course.student.databinding.ItemVipConfigBinding
import com.dev.module.course.student.viewmodel.StuCenterVipViewModel
import com.dev.module.course.ui.load.TextLoadingLinearLayout
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast
import com.taltato.course.sdk.WXPayLauncherActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 描述：学生VIP会员页面
 */
class StuCenterVipActivity : BaseVMActivity<ActivityCenterVipBinding, StuCenterVipViewModel>(),
    View.OnClickListener {

    /**
     * Assigned in onInitFromActivityCreate before any observer is attached, so it is already set
     * when mPayVipParamObservable launches payment.
     */
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>

    private val mEffectDateObservable by lazy {
        Observer<DataCallBack<EffectDateModel>> {
            if (it.dataState is DataState.Success) {
                val endTime = it.data?.endTime ?: 0L
                val sbEffectText =
                    if (endTime - System.currentTimeMillis() <= 0 && endTime <= 0) {
                        getString(R.string.text_out_of_data)
                    } else {
                        // endTime is treated as epoch milliseconds, and the pattern puts two
                        // spaces between the date and the time.
                        val format = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA)
                        format.format(Date(endTime))
                    }

                mBinding.textEffectDate.text = sbEffectText
            } else {
                mBinding.textEffectDate.text = getString(R.string.text_out_of_data)
            }
        }
    }

    private val mVipConfigsObservable by lazy {
        Observer<DataCallBack<Array<VipConfigModel>>> {
            if (it.dataState is DataState.Success) {
                // Clearing before adding replaces the whole list instead of appending to it. Null
                // or empty data leaves the list empty, and the page then switches to STATE_EMPTY.
                mListAdapter.data.clear()
                it.data?.let { d ->
                    mListAdapter.addItems(d)
                }
                mListAdapter.notifyDataSetChanged()
                mBinding.pageLoad.switchPageState(
                    if (mListAdapter.data.isNotEmpty()) AppPageLoadingFrameLayout.STATE_SUCCESS
                    else AppPageLoadingFrameLayout.STATE_EMPTY
                )
            } else {
                // On failure the adapter's previous items are kept and only the page state
                // changes.
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                mListAdapter.notifyDataSetChanged()
                it.exception?.let { e ->
                    e.eMessage.toast(this)
                }
            }
        }
    }

    private var mCurTextLoading: TextLoadingLinearLayout? = null

    private val mGetOrderIdObservable by lazy {
        Observer<DataCallBack<VipPayModel>> {
            if (it.dataState is DataState.Success) {
                // Stops the loading indicator on the tapped row before the payment-method dialog
                // opens.
                mCurTextLoading?.mDataState = DataState.Success
                it.data?.let { payModel ->
                    PayMethodDialogFragment.newInstance(payModel,
                        object : PayMethodDialogFragment.OnConfirmDialogCallBack<VipPayModel> {
                            override fun onPayModelItemClick(
                                payModel: PayModel,
                                item: VipPayModel
                            ) {
                                // Choosing a method puts the same row back into Loading. A null
                                // orderId becomes an empty string and a null totalAmt becomes 0 in
                                // PayOrderParam.
                                mCurTextLoading?.mDataState = DataState.Loading
                                mViewModel.requestVipPayParam(
                                    PayOrderParam(
                                        item.orderId.orEmpty(),
                                        payModel.payChannel,
                                        item.totalAmt ?: 0,
                                        0
                                    )
                                )
                            }
                        }).show(supportFragmentManager, null)
                }
            } else {
                // Rebinding every row resets the stuck loading indicator, because
                // onItemBindViewHolder sets layoutBuyLoading to UN_KNOW for "Q" and "Y" rows.
                mListAdapter.notifyDataSetChanged()
                it.exception?.let { e ->
                    e.eMessage.toast(this)
                }
            }
        }
    }

    private val mPayVipParamObservable by lazy {
        Observer<DataCallBack<PayMethodParam>> {
            if (it.dataState is DataState.Success) {
                mCurTextLoading?.mDataState = DataState.Success
                // A success without wxParam ends here with the row marked Success and nothing
                // launched.
                it.data?.let { param ->
                    param.wxParam?.let { wxParam ->
                        mActLaunch.launch(
                            WXPayLauncherActivity.getIntent(
                                this,
                                wxParam
                            )
                        )
                    }
                }
            } else {
                // As with the order failure, the rebind clears the row's Loading state through
                // onItemBindViewHolder.
                mListAdapter.notifyDataSetChanged()
                it.exception?.let { e ->
                    e.eMessage.toast(this)
                }
            }
        }
    }

    private val mListAdapter by lazy {
        object :
            AppSingleTypeAdapter<VipConfigModel, ItemVipConfigBinding>() {

            /**
             * Remembers which row's loading view started the purchase so the later order and pay
             * observers can update it, then requests an order for the plan at that adapter
             * position.
             */
            private val mOnclick: (ItemVipConfigBinding, View, Int) -> Unit =
                { binding, _, pos ->
                    mCurTextLoading = binding.layoutBuyLoading
                    binding.layoutBuyLoading.mDataState = DataState.Loading
                    mViewModel.requestVipPayOrder(data[pos])
                }

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemVipConfigBinding = ItemVipConfigBinding.inflate(inflater, parent, false)

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemVipConfigBinding>) {
                // Attaches the click handling for the row's buy area when the holder is created,
                // so it is not reattached on every bind.
                holder.setOnClick(mOnclick)
                setOnClickWithView(holder, holder.binding.layoutBuyLoading)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemVipConfigBinding>,
                item: VipConfigModel,
                position: Int
            ) {
                // Only types "Q" and "Y" are bound. A row of any other type keeps whatever text
                // and loading state its view already held.
                when (item.type) {
                    "Q" -> {
                        holder.binding.apply {
                            layoutBuyLoading.mDataState = DataState.UN_KNOW
                            textVipName.text = getString(R.string.text_quarterly_fee)
                            // The price is divided by 100 and shown with two decimals, so a price
                            // of 9900 is displayed as "99.00".
                            textVipAmount.text = String.format("%.2f", item.price / 100f)
                        }
                    }

                    "Y" -> {
                        holder.binding.apply {
                            layoutBuyLoading.mDataState = DataState.UN_KNOW
                            textVipName.text = getString(R.string.text_year_fee)
                            textVipAmount.text = String.format("%.2f", item.price / 100f)
                        }
                    }
                }
            }
        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityCenterVipBinding =
        ActivityCenterVipBinding.inflate(layoutInflater)

    override fun getViewModelClazz(): Class<StuCenterVipViewModel> = StuCenterVipViewModel::class.java

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {

        mBinding.activityToolbar.activityTitle.text = getString(R.string.text_vip_center)

        setOnClickWithViews(
            this, mBinding.activityToolbar.textBack, mBinding.activityToolbar.imageBack
        )

        mBinding.recyclerView.apply {
            // The list scrolls vertically, with 1dp gray dividers drawn between the plan rows.
            layoutManager = LinearLayoutManager(this@StuCenterVipActivity)
            addItemDecoration(
                AppLinearItemDecoration(
                    this@StuCenterVipActivity,
                    RecyclerView.VERTICAL,
                    R.dimen.dp_1,
                    R.color.divider_gray
                )
            )
            adapter = mListAdapter
        }

        // The Activity Result API requires registration before the activity is started, so this
        // stays in the creation-time setup.
        mActLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                // A successful payment shows a toast and closes the page. A cancelled payment only
                // shows the failure toast, and any other result code is ignored.
                Activity.RESULT_OK -> {
                    getString(R.string.text_pay_success).toast(this)
                    finish()
                }

                Activity.RESULT_CANCELED -> {
                    getString(R.string.text_pay_failure).toast(this)
                }

                else -> {}
            }
        }

        // The observers are tied to this activity's lifecycle and are attached before the two
        // initial requests below.
        mViewModel.mEffectDateLiveData.observe(this, mEffectDateObservable)
        mViewModel.mVipConfigsLiveData.observe(this, mVipConfigsObservable)
        mViewModel.mGetVipPayOrderLiveData.observe(this, mGetOrderIdObservable)
        mViewModel.mVipToPayParamLiveData.observe(this, mPayVipParamObservable)

        mViewModel.requestEffectDate()
        mViewModel.requestVipConfigs()
    }

    /**
     * Only the toolbar's back text and back image are routed here, and both finish the activity.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.activityToolbar.imageBack, mBinding.activityToolbar.textBack -> {
                finish()
            }
        }
    }
}
