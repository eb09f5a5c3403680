/*
 * Lists a student's paid course orders and lets them pay an order through a chosen channel. At
 * creation the activity sets up the list and toolbar, registers a result launcher, observes two
 * StuOrderViewModel LiveData streams and requests the orders. Tapping a row opens
 * PayMethodDialogFragment. Picking a method marks that row as loading and asks the view model to
 * pay. A successful pay response starts WXPayLauncherActivity through mActLaunch, and whatever
 * result comes back shows a toast and reloads the orders, so mActLaunch must be registered before
 * the pay observer can fire.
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
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.library.ui.AppPageLoadingFrameLayout
import com.dev.module.course.common.activity.BaseActivity
import com.dev.module.course.common.dialog.PayMethodDialogFragment
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.PayModel
import com.dev.module.course.data.PayOrderParam
import com.dev.module.course.network.DataState
import com.dev.module.course.network.data.DataCallBack
import com.dev.module.course.network.data.OrderModel
import com.dev.module.course.student.R
import com.dev.module.course.student.databinding.ActivityStuCoursePaidBinding
import com.dev.module.course.student.databinding.ItemStuOrderPaidBinding
import com.dev.module.course.student.viewmodel.StuOrderViewModel
import com.dev.module.course.ui.recycler.adapter.AppSingleTypeAdapter
import com.dev.module.course.ui.recycler.decoration.AppLinearItemDecoration
import com.dev.module.course.ui.recycler.AppViewHolder
import com.dev.module.course.utils.setOnClickWithView
import com.dev.module.course.utils.setOnClickWithViews
import com.dev.module.course.utils.toast
import com.taltato.course.sdk.WXPayLauncherActivity

class StuCoursePaidActivity : BaseActivity<ActivityStuCoursePaidBinding>(), View.OnClickListener {

    private val mStuOrderViewModel: StuOrderViewModel by viewModels()

    /**
     * A success only leads to payment when wxParam is non-null. A success without it returns early
     * and leaves the row's loading state untouched. On failure, rebinding all rows resets every
     * layoutPayLoading to UN_KNOW through onItemBindViewHolder, clearing the spinner, before the
     * error message, if any, is toasted.
     */
    private val mPayOrderObservable: Observer<DataCallBack<PayMethodParam>> by lazy {
        Observer {
            if (it.dataState is DataState.Success) {
                val param = it.data?.wxParam ?: return@Observer
                mActLaunch.launch(WXPayLauncherActivity.getIntent(this@StuCoursePaidActivity, param))
            } else {
                mListAdapter.notifyDataSetChanged()
                it.exception?.eMessage?.toast(this@StuCoursePaidActivity)
            }
        }
    }

    /**
     * A success replaces the list rather than appending to it. Because the callback carries a
     * single OrderModel, the list ends with either one row or none, and a null model gives the
     * empty page.
     */
    private val mStuOrderObservable: Observer<DataCallBack<OrderModel>> by lazy {
        Observer {
            if (it.dataState is DataState.Success) {
                mListAdapter.data.clear()
                it.data?.let { model -> mListAdapter.addItem(model) }
                mListAdapter.notifyDataSetChanged()
                // 0: list shown, 2: empty page
                val state = if (mListAdapter.data.isNotEmpty()) AppPageLoadingFrameLayout.STATE_SUCCESS else AppPageLoadingFrameLayout.STATE_EMPTY
                mBinding.pageLoad.switchPageState(state)
            } else {
                // 3: load failure page
                mBinding.pageLoad.switchPageState(AppPageLoadingFrameLayout.STATE_FAILURE)
                // Rebinding here also clears any row still showing a pay loading state.
                mListAdapter.notifyDataSetChanged()
                it.exception?.eMessage?.toast(this@StuCoursePaidActivity)
            }
        }
    }

    /**
     * Assigned in onInitFromActivityCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActLaunch: ActivityResultLauncher<Intent>

    internal val mListAdapter by lazy {
        object : AppSingleTypeAdapter<OrderModel, ItemStuOrderPaidBinding>() {

            override fun getItemViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemStuOrderPaidBinding {
                return ItemStuOrderPaidBinding.inflate(inflater, parent, false)
            }

            /**
             * The index comes from the clicked holder and is used to look up the row's OrderModel.
             * The dialog callback passes back the order it was created with.
             */
            private val mOnclick: (ItemStuOrderPaidBinding, View, Int) -> Unit =
                { binding: ItemStuOrderPaidBinding, _: View, index: Int ->
                    val item = data[index]
                    val dialog = PayMethodDialogFragment.newInstance(
                        item,
                        object : PayMethodDialogFragment.OnConfirmDialogCallBack<OrderModel> {
                            override fun onPayModelItemClick(payModel: PayModel, item: OrderModel) {
                                // The loading state set here stays until a row rebind resets it: a
                                // failed pay response, or the order reload after payment returns.
                                binding.layoutPayLoading.mDataState = DataState.Loading
                                // A null orderId is sent as an empty string, the amount is sent
                                // unchanged in the same unit as totalAmt, and the last field is
                                // always 0L.
                                mStuOrderViewModel.requestToPayOrder(
                                    PayOrderParam(
                                        item.orderId ?: "",
                                        payModel.payChannel,
                                        item.totalAmt,
                                        0L
                                    )
                                )
                            }
                        })
                    dialog.show(supportFragmentManager, null)
                }

            override fun onInitFromViewHolderCreated(holder: AppViewHolder<ItemStuOrderPaidBinding>) {
                // Each holder gets the click handler once at creation, not on every bind, so
                // recycled holders keep a single listener.
                holder.setOnClick(mOnclick)
                holder.setOnClickWithView(holder.binding.layoutPayLoading)
            }

            override fun onItemBindViewHolder(
                holder: AppViewHolder<ItemStuOrderPaidBinding>,
                item: OrderModel,
                position: Int
            ) {
                val binding: ItemStuOrderPaidBinding = holder.binding
                // Holders are recycled, so the loading state must be reset on each bind or a
                // reused row could still show a previous row's spinner.
                binding.layoutPayLoading.mDataState = DataState.UN_KNOW
                binding.textTimeCreate.text =
                    getString(R.string.text_append_order_created, item.createTime)
                binding.textTimeExpire.text =
                    getString(R.string.text_append_order_expire, item.expTime)
                binding.textStatus.text =
                    getString(R.string.status_paid)
                // totalAmt is divided by 100 and shown with two decimals, so 12345 becomes
                // "123.45". The separator follows the default locale.
                binding.textPrice.text = String.format("%.2f", item.totalAmt / 100.0f)
            }

        }
    }

    override fun generateBinding(layoutInflater: LayoutInflater): ActivityStuCoursePaidBinding {
        return ActivityStuCoursePaidBinding.inflate(layoutInflater)
    }

    override fun onInitFromActivityCreate(savedInstanceState: Bundle?) {
        with(mBinding.recyclerView) {
            removeDefaultAnimator()
            layoutManager = LinearLayoutManager(this@StuCoursePaidActivity)
            addItemDecoration(
                AppLinearItemDecoration(
                    this@StuCoursePaidActivity,
                    RecyclerView.VERTICAL,
                    R.dimen.dp_8
                )
            )
            adapter = mListAdapter
        }

        with(mBinding.activityToolbar) {
            activityTitle.text = getString(R.string.text_course_paid)
            setOnClickWithViews(textBack, imageBack)
        }

        // registerForActivityResult has to be called during creation, before the activity reaches
        // STARTED, which is why the launcher is created here and not lazily.
        mActLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Result codes other than OK and CANCELED show no toast but still reload the orders
            // below.
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    getString(R.string.text_pay_success).toast(this)
                }
                Activity.RESULT_CANCELED -> {
                    getString(R.string.text_pay_failure).toast(this)
                }
            }
            // A reload runs after every payment attempt, so the list reflects the server's view of
            // the order.
            mStuOrderViewModel.requestOrders()
        }

        // The observers are attached before the first request so the initial response is not
        // missed.
        mStuOrderViewModel.mOrdersLiveData.observe(this, mStuOrderObservable)
        mStuOrderViewModel.mPayMethodLiveData.observe(this, mPayOrderObservable)
        mStuOrderViewModel.requestOrders()
    }

    /**
     * Only the toolbar's back text and back image reach this handler, through setOnClickWithViews.
     * Both act as back.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.activityToolbar.textBack,
            mBinding.activityToolbar.imageBack,
            -> {
                onBackPressed()
            }
        }
    }

}
