/*
 * Builds the profile screen: it wires every tap to a navigation call on UserViewModel and renders
 * user, balance, wallet, rewards and function-grid data as the view model's LiveData results
 * arrive. On every resume, refreshPage asks the view model to reload server config, feature unread
 * state and commission config. It also reloads user info, sapphire balance, notices and wallet,
 * but only while a session is logged in. Results flow back through the observers set in
 * initObserver into the bind and show methods. The function grid is rebuilt from scratch by
 * refreshFunctionList from three boolean flags, so any flag change must be followed by a rebuild
 * to reach the screen.
 */
package com.brivitor.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ResponseError
import app.core.ImageLoader
import app.core.IdcManager
import app.core.StatusBarUtils
import app.core.StringUtils
import app.core.UserFragmentBinding
import app.core.UserSession
import app.core.UserViewModel
import app.core.throttledClick
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.config.BriviTorConfigManager
import com.android.basecomp.config.SnapphireSwitchConfigManager
import com.android.basecomp.config.UserRewardSwitchConfigManager
import com.android.basecomp.config.helper.SubPaySwitchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.CommissionLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.bean.WalletInfo
import com.brivitor.databaseapi.user.entity.Users
import com.brivitor.global.R
import com.brivitor.global.adapter.UserFunctionAdapter
import com.brivitor.global.bean.CommissionConfigBean
import com.brivitor.global.bean.FunctionItem
import com.brivitor.global.bean.FunctionType
import com.brivitor.global.bean.UserBean
import com.brivitor.global.widget.RewardsCenterController
import com.brivitor.user.dialog.InviteCodeDialog

class UserFragment : BaseViewBindingFragment<UserFragmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): UserFragment {
            // Arguments are set to an empty Bundle; no key is read from it in this class.
            return UserFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation for as long as the
     * fragment instance lives.
     */
    private val viewModel: UserViewModel by viewModels()
    /**
     * Created in initView and null until then, which is why bindCommissionConfig reaches it
     * through a ?. call.
     */
    private var rewardsCenterController: RewardsCenterController? = null

    /**
     * Flags read by refreshFunctionList. Redemption comes from the server config, subscription
     * from SubPaySwitchHelper, and features from the unread result, where it drives the red dot on
     * the Features tile.
     */
    private var redemptionEnabled = false
    private var subscriptionEnabled = false
    private var featuresEnabled = false

    /**
     * Lazy, so initFunctionList and every later refreshFunctionList call share one adapter
     * instance.
     */
    private val functionAdapter: UserFunctionAdapter by lazy {
        createFunctionAdapter()
    }

    private fun createFunctionAdapter(): UserFunctionAdapter {
        return UserFunctionAdapter()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentBinding {
        return UserFragmentBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.rootContainer.setBackgroundColor(resources.getColor(R.color.color_f6f6fa))
    }

    override fun initObserver() {
        // Each observer is tied to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed and never touch a stale binding. Where two handlers are passed, the first
        // takes the ResponseError and the second the loaded value.
        viewModel.userInfoLiveData.observeResult(viewLifecycleOwner) { bindUserBean(it) }
        viewModel.localUserLiveData.observeResult(viewLifecycleOwner, ::onUserLoadFailed, ::bindUsers)
        viewModel.sapphireLiveData.observeResult(viewLifecycleOwner, ::onBalanceLoadFailed, ::bindBalance)
        viewModel.walletLiveData.observeResult(viewLifecycleOwner, ::onWalletLoadFailed, ::bindWallet)
        viewModel.featureUnreadLiveData.observeResult(viewLifecycleOwner) { applyFeatureState(it) }
        viewModel.noticeUnreadLiveData.observeResult(viewLifecycleOwner) { setRewardsVisible(it) }
        viewModel.commissionLiveData.observeResult(viewLifecycleOwner, ::onCommissionFailed, ::bindCommissionConfig)
        viewModel.serverConfigLiveData.observeResult(viewLifecycleOwner) { handleState(it) }
    }

    override fun initView() {
        // Top padding equal to the status bar height keeps content below it, and clipToPadding
        // false lets scrolled children still draw inside that padding.
        binding.rootContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        binding.rootContainer.clipToPadding = false
        // Handlers go by the code each one calls, not by the button name: recordsButton opens the
        // bind-email flow, helpButton opens order history, qrCodeButton opens message records and
        // settingsButton opens the app center.
        binding.recordsButton.throttledClick(onClick = ::onRecordsClick)
        binding.ordersButton.throttledClick(onClick = ::onOrdersClick)
        binding.helpButton.throttledClick(onClick = ::onHelpClick)
        binding.couponView.throttledClick(onClick = ::onCouponClick)
        binding.balanceText.throttledClick(onClick = ::onBalanceClick)
        binding.qrCodeButton.throttledClick(onClick = ::onQrCodeClick)
        binding.settingsButton.throttledClick(onClick = ::onSettingsClick)
        // Avatar, nickname and user ID all open the same user-info screen.
        binding.avatarImage.throttledClick(onClick = ::onProfileInfoClick)
        binding.nicknameText.throttledClick(onClick = ::onProfileInfoClick)
        binding.userIdText.throttledClick(onClick = ::onProfileInfoClick)
        initFunctionList()
        binding.rechargeButton.throttledClick(onClick = ::onRechargeClick)
        binding.walletButton.throttledClick(onClick = ::onWalletClick)

        // The controller renders the rewards-center block and sends its own tap to promotions,
        // while the redeem row inside it opens the invite-code dialog.
        rewardsCenterController = RewardsCenterController(
            binding = binding.rewardsCenter,
            lifecycleOwner = viewLifecycleOwner,
            from = "mine",
            onCommissionClick = ::onRewardsCenterClick
        )
        binding.rewardsCenter.redeemLayout.throttledClick(onClick = ::onInviteCodeClick)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from any screen opened here shows fresh data.
        refreshPage()
    }

    fun onRecordsClick(view: android.widget.TextView) {
        viewModel.openBindEmail(requireContext())
    }

    fun onWalletClick(view: android.widget.TextView) {
        viewModel.openWalletRecharge(requireActivity())
    }

    fun onRewardsCenterClick() {
        viewModel.openPromotion(requireActivity())
    }

    fun onInviteCodeClick(view: androidx.constraintlayout.widget.ConstraintLayout) {
        // Logs the entry tap before the dialog is shown.
        CommissionLogEventHelper.cpsEntryClickCountdown("mine")
        val dialog = InviteCodeDialog.createWithSource(1)
        // After the dialog reports a result, commission config is reloaded; the new value arrives
        // through commissionLiveData and re-renders the rewards center.
        dialog.setResultCallback {
            onInviteCodeConfirmed()
        }
        dialog.show(childFragmentManager, "InviteCodeDialog")
    }

    fun onInviteCodeConfirmed() {
        viewModel.loadCommissionConfig()
    }

    fun onOrdersClick(view: android.widget.TextView) {
        viewModel.openShopChoice(requireActivity())
    }

    fun onHelpClick(view: android.widget.TextView) {
        viewModel.openOrderHistory(requireActivity())
    }

    fun onCouponClick(view: android.widget.TextView) {
        viewModel.openRewardHome(requireActivity())
    }

    fun onBalanceClick(view: android.widget.TextView) {
        viewModel.openSapphireDetails()
    }

    fun onQrCodeClick(view: android.widget.ImageView) {
        viewModel.openMessageRecord()
    }

    fun onSettingsClick(view: android.widget.ImageView) {
        viewModel.openAppCenter()
    }

    fun onProfileInfoClick(view: View) {
        viewModel.openUserCenter(requireActivity())
    }

    fun onRechargeClick(view: android.widget.TextView) {
        viewModel.openWalletRecharge(requireActivity())
    }

    fun refreshPage() {
        // Server config, feature unread and commission config load for any user, while the
        // account-bound loads sit inside refreshFeatureSwitches behind the login check.
        viewModel.loadServerConfig()
        refreshFeatureSwitches()
        refreshSubscriptionState()
        viewModel.loadFeatureUnread()
        viewModel.loadCommissionConfig()
        BuiredLogUploadHelper.logEvent("page", "view", "Profile", "Profile")
    }

    fun refreshFeatureSwitches() {
        // When logged out, nothing is requested here, and the purse, balance and wallet views keep
        // their last state.
        if (UserSession.getInstance().isLoggedIn) {
            updatePurseVisibility()
            viewModel.loadUserInfo()
            viewModel.loadSapphire()
            viewModel.loadUserNotices()
            viewModel.loadWalletBalance()
        }
    }

    fun handleState(state: UserViewModel.ServerConfigState) {
        // ServerConfigError maps to showLoggedOutState, which parses redemption from null, while
        // Fail still parses the returned json.
        when (state) {
            is UserViewModel.ServerConfigState.Success -> showLoggedInState(state.json)
            is UserViewModel.ServerConfigState.Fail -> showErrorState(state.json)
            is UserViewModel.ServerConfigState.Error -> showLoggedOutState()
        }
    }

    fun showLoggedOutState() {
        redemptionEnabled = viewModel.parseRedeemStatus(null)
        binding.balanceText.visibility = View.GONE
        refreshSubscriptionState()
    }

    fun showErrorState(json: com.alibaba.fastjson.JSONObject?) {
        // Unlike the success path, this leaves coupon visibility and the subscription flag
        // unchanged.
        redemptionEnabled = viewModel.parseRedeemStatus(json)
        refreshFunctionList()
        binding.balanceText.visibility = View.GONE
    }

    fun showLoggedInState(json: com.alibaba.fastjson.JSONObject?) {
        redemptionEnabled = viewModel.parseRedeemStatus(json)
        // The list is rebuilt here and again inside refreshSubscriptionState, after the
        // subscription switch is re-read.
        refreshFunctionList()
        // Balance text is shown only while the sapphire switch is open.
        val showSapphire = SnapphireSwitchConfigManager.getInstance().isSapphireOpen
        binding.balanceText.visibility = if (showSapphire) View.VISIBLE else View.GONE
        refreshSubscriptionState()
        binding.couponView.visibility = if (UserRewardSwitchConfigManager.getInstance().isRewardOpen) View.VISIBLE else View.GONE
    }

    fun refreshFunctionList() {
        // Tile order is fixed: Authorization, optional Subscriptions, optional Redemption,
        // Contact, Network, Features. With both options on, the three-column grid holds six tiles
        // in two rows; with both off, three tiles fill the first row and one sits on the next.
        val list = ArrayList<FunctionItem>()
        list.add(FunctionItem(FunctionType.AUTHORIZATION, R.drawable.authorization_code, R.string.authorization_manager))
        if (subscriptionEnabled) {
            list.add(FunctionItem(FunctionType.SUBSCRIPTIONS, R.drawable.icon_sub, R.string.basecomp_sub_enter))
        }
        if (redemptionEnabled) {
            list.add(FunctionItem(FunctionType.REDEMPTION_CODE, R.drawable.redemption_code, R.string.red_code))
        }
        list.add(FunctionItem(FunctionType.CONTACT_US, R.drawable.icon_user_tool, R.string.customer_service))
        list.add(FunctionItem(FunctionType.NETWORK_DETECTION, R.drawable.icon_check_net, R.string.network_check))
        // The red dot follows featuresEnabled, which the unread result sets and a tap on this tile
        // clears.
        list.add(FunctionItem(FunctionType.FEATURES, R.drawable.icon_feature_introduction, R.string.menu_function_intro, showRedDot = featuresEnabled))
        // setList replaces the whole data set, so positions used by onFunctionItemClick always
        // index the latest build.
        functionAdapter.setList(list)
    }

    fun refreshSubscriptionState() {
        subscriptionEnabled = SubPaySwitchHelper.isOn()
        refreshFunctionList()
    }

    fun showUserId(userId: String?) {
        // Example: userId 12345 gives "ID: U-12345" when the prefix is in use, and "ID: 12345"
        // otherwise.
        if (IdcManager.getInstance().usesPrefixedUserId()) {
            binding.userIdText.text = "ID: U-$userId"
        } else {
            binding.userIdText.text = "ID: $userId"
        }
    }

    fun initFunctionList() {
        // The grid has three columns. The subscription switch is read before the first build, so
        // the initial grid already includes the Subscriptions tile when that switch is on.
        binding.functionList.layoutManager = GridLayoutManager(context, 3)
        binding.functionList.adapter = functionAdapter
        functionAdapter.setOnItemClickListener { adapter, view, position -> onFunctionItemClick(adapter, view, position) }
        subscriptionEnabled = SubPaySwitchHelper.isOn()
        refreshFunctionList()
    }

    fun onFunctionItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from functionAdapter by position, not from the adapter argument.
        // Because some tiles are optional, dispatch goes by type rather than by position.
        val type = functionAdapter.getItem(position).type
        when (type) {
            FunctionType.AUTHORIZATION -> viewModel.openAuthorizationManager(requireActivity())
            FunctionType.REDEMPTION_CODE -> viewModel.openPreExchangeCode(requireActivity())
            FunctionType.CONTACT_US -> viewModel.openCustomerCenter()
            FunctionType.NETWORK_DETECTION -> viewModel.openNetworkCheck()
            FunctionType.SUBSCRIPTIONS -> viewModel.openSubscriptionHistory()
            FunctionType.FEATURES -> {
                // Clears the red dot locally before navigating; the next unread result after a
                // resume may set it again.
                featuresEnabled = false
                refreshFunctionList()
                viewModel.openFeatureIntroduction(activity)
            }
        }
    }

    fun updatePurseVisibility() {
        // The purse entry is hidden when config_purse_disable reports closed for value 1; this
        // runs only for logged-in users.
        if (BriviTorConfigManager.getInstance().isClose("config_purse_disable", "1")) {
            binding.purseEntry.visibility = View.GONE
        } else {
            binding.purseEntry.visibility = View.VISIBLE
        }
    }

    fun showBalance(balance: Long) {
        // Caps the display width: 123456 shows "99999+", while 99999 shows "99999".
        binding.balanceText.text = if (balance > 99999L) "99999+" else balance.toString()
    }

    fun showUser(user: Users?) {
        // A null user resets the avatar to the default image and hides the nickname, leaving the
        // ID text as it was.
        if (user == null) {
            binding.avatarImage.setImageResource(R.drawable.icon_user_image)
            binding.nicknameText.visibility = View.GONE
        } else {
            showUserInfo(user.nickName, user.email, user.logoPic, user.userId)
        }
    }

    fun showUserBean(bean: UserBean?) {
        // A null bean or resultInfo leaves the views untouched.
        bean?.resultInfo?.let { info ->
            showUserInfo(info.nickName, info.userEmail, info.imageUrl, info.userId)
        }
    }

    fun showUserInfo(nickName: String?, email: String?, logo: String?, userId: String?) {
        // Nickname wins, then email; with neither, the name line is hidden. Example: an empty
        // nickname with email a@b shows a@b.
        if (!StringUtils.isEmpty(nickName)) {
            binding.nicknameText.visibility = View.VISIBLE
            binding.nicknameText.text = nickName
        } else if (!StringUtils.isEmpty(email)) {
            binding.nicknameText.visibility = View.VISIBLE
            binding.nicknameText.text = email
        } else {
            binding.nicknameText.visibility = View.GONE
        }
        // A null logo falls back to the placeholder image.
        ImageLoader.loadWithPlaceholder(binding.avatarImage, logo, R.drawable.icon_user_image)
        // An empty userId keeps the previous ID text.
        if (!StringUtils.isEmpty(userId)) {
            showUserId(userId)
        }
        // The bind-email entry appears only when the user has no email.
        binding.bindEmailEntry.visibility = if (StringUtils.isEmpty(email)) View.VISIBLE else View.GONE
    }

    fun showWalletAmount(bean: WalletInfo.ResultInfoBean?) {
        // amount is a string in hundredths: "1234" shows 12.34 and "100" shows 1.0. A null or
        // non-numeric amount changes nothing, so the container keeps its previous visibility.
        bean?.amount?.toLongOrNull()?.let { amount ->
            binding.walletContainer.visibility = View.VISIBLE
            binding.walletAmountText.text = (amount / 100f).toString()
        }
    }

    private fun bindUserBean(user: UserBean) {
        showUserBean(user)
    }

    private fun onUserLoadFailed(error: ResponseError) {
        showUser(null)
    }

    private fun bindUsers(user: Users) {
        showUser(user)
    }

    private fun onBalanceLoadFailed(error: ResponseError) {
        // Masked text replaces the balance on failure, while visibility stays with the
        // server-config path.
        binding.balanceText.text = "****"
    }

    private fun bindBalance(balance: Long) {
        showBalance(balance)
    }

    private fun onWalletLoadFailed(error: ResponseError) {
        // Hides the wallet block; a later success makes it visible again through showWalletAmount.
        binding.walletContainer.visibility = View.GONE
        binding.walletAmountText.text = "****"
    }

    private fun bindWallet(info: WalletInfo.ResultInfoBean) {
        showWalletAmount(info)
    }

    private fun applyFeatureState(show: Boolean) {
        featuresEnabled = show
        refreshFunctionList()
    }

    private fun setRewardsVisible(show: Boolean) {
        // Driven by the notice-unread result.
        binding.rewardsEntry.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onCommissionFailed(error: ResponseError) {
        // Failure is only logged, and the rewards center keeps its last render.
        LoggerDebug.e("UserFragment", "commissionConfigDetail failure: ${error.message}")
    }

    private fun bindCommissionConfig(config: CommissionConfigBean.ResultInfo?) {
        rewardsCenterController?.render(config)
        // The literal-first comparison makes a null config count as not shown, so the promotion
        // view event is logged only when showEntrance is exactly "1".
        if ("1" == config?.showEntrance) {
            BuiredLogUploadHelper.logEvent("profile", "show", "Promotion", "Profile")
        }
    }
}
