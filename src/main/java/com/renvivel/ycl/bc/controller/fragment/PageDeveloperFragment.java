/*
 * A developer settings tab whose rows are inflated from one scroll-view layout and bound by
 * GotoViewHelper with a title and a click listener each. Checkable rows take their initial checked
 * state from static DebugLog flags when the view is built, and those row views are kept in fields.
 * While the tab is selected, its scroll view is bound to the bottom bar with no anchor.
 * Deselecting the tab unbinds it. onCreateView assigns scrollView before calling
 * notifyTabSelected, because the tab callbacks return early while scrollView is null.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollView;
import com.renvivel.utility.DebugLog;

public class PageDeveloperFragment extends BaseTabFragment {

    /**
     * The inflated root. It is null before onCreateView, and the tab callbacks skip binding while
     * it is null.
     */
    ObservableScrollView scrollView;
    /**
     * Checkable rows are kept in fields, unlike plain rows, which are bound and not stored.
     */
    View developerModeRow;
    View webRequestToastRow;

    View allowChargeRow;
    View allowCreateLiveRow;
    View dumpLogRow;

    /**
     * The listeners are created once per fragment instance with this fragment as argument, so a
     * recreated view reuses the same listener objects.
     */
    private final View.OnClickListener switchServerListener = new BaseActivityActionListener(this);
    private final View.OnClickListener deeplinkHistoryListener = new NavigationOneClickListener(this);
    private final View.OnClickListener webHistoryListener = new NavigationTwoClickListener(this);
    private final View.OnClickListener logBrowserListener = new NavigationThreeClickListener(this);
    private final View.OnClickListener clearPreferenceListener = new ClearPreferencesClickListener(this);
    private final View.OnClickListener dumpLogcatListener = new DumpLogcatClickListener(this);

    private final View.OnClickListener changePasswordListener = new ChangePasswordClickListener(this);
    private final View.OnClickListener feedbackListener = new FeedbackClickListener(this);
    private final View.OnClickListener sendLatestLogListener = new SendLatestLogClickListener(this);
    private final View.OnClickListener termsListener = new TermsOfServiceClickListener(this);
    private final View.OnClickListener privacyListener= new PrivacyPolicyClickListener(this);
    private final View.OnClickListener developerModeListener = new DeveloperModeToggleListener(this);
    private final View.OnClickListener webRequestToastListener = new WebRequestToastToggleListener(this);
    private final View.OnClickListener allowChargeListener = new AllowChargeToggleListener(this);
    private final View.OnClickListener allowCreateLiveListener = new AllowCreateLiveToggleListener(this);
    private final View.OnClickListener dumpLogListener = new DumpMessageLogToggleListener(this);
    private final View.OnClickListener liveTestListener = new LiveTestClickListener(this);

    private final View.OnClickListener systemInfoListener = new NullCheckedActivityClickListener(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root element to be an ObservableScrollView.
        scrollView = (ObservableScrollView) inflater.inflate(R.layout.bc_fragment_page_developer, container, false);
        buildItems(scrollView);
        // Runs after scrollView is assigned, so a tab-selected callback can bind it.
        this.notifyTabSelected();
        return scrollView;
    }

    /**
     * The lookups go through scrollView and root alike, which are the same view when this is
     * called from onCreateView.
     */
    private void buildItems(ObservableScrollView root) {
        View gotoView;
        // The version row has no click listener, and its result is the only one null-checked
        // before further use; its right-hand text shows the app version.
        gotoView = GotoViewHelper.bindGotoPlain(scrollView.findViewById(R.id.developer_version), R.string.bc_user_build_version, null);
        if (gotoView != null) {
            GotoViewHelper.setGotoRightText(gotoView, Globals.getAppVersion());
        }
        GotoViewHelper.bindGotoPlain(scrollView.findViewById(R.id.developer_system_info), R.string.bc_developer_system_info, systemInfoListener);
        developerModeRow = GotoViewHelper.bindGotoCheckable(scrollView.findViewById(R.id.developer_developer_mode), R.string.bc_developer_developer_mode, developerModeListener);
        // The checked state copies the DebugLog flag at build time, so each rebuilt view shows the
        // current value.
        GotoViewHelper.setGotoChecked(developerModeRow, DebugLog.developerMode);
        webRequestToastRow = GotoViewHelper.bindGotoCheckable(scrollView.findViewById(R.id.developer_web_request_toast), R.string.bc_developer_web_request_toast, webRequestToastListener);
        GotoViewHelper.setGotoChecked(webRequestToastRow, DebugLog.webRequestToast);
        allowChargeRow = GotoViewHelper.bindGotoCheckable(scrollView.findViewById(R.id.developer_allow_charge), R.string.bc_developer_allow_charge, allowChargeListener);
        GotoViewHelper.setGotoChecked(allowChargeRow, DebugLog.allowCharge);
        allowCreateLiveRow = GotoViewHelper.bindGotoCheckable(root.findViewById(R.id.developer_allow_create_live), R.string.bc_developer_allow_create_live, allowCreateLiveListener);
        GotoViewHelper.setGotoChecked(allowCreateLiveRow, DebugLog.allowCreateLive);
        dumpLogRow = GotoViewHelper.bindGotoCheckable(root.findViewById(R.id.developer_dump_message_log_to_file), R.string.bc_developer_dump_message_log, dumpLogListener);
        GotoViewHelper.setGotoChecked(dumpLogRow, DebugLog.dumpMessageLogToFile);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.developer_switch_server), R.string.bc_developer_server_switch, switchServerListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.developer_web_history), R.string.bc_developer_web_request_history, webHistoryListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.developer_deeplink_history), R.string.bc_developer_history_deeplink, deeplinkHistoryListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.developer_dump_logcat), R.string.bc_developer_logcat, dumpLogcatListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.developer_log_browser), R.string.bc_developer_log_browser, logBrowserListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.developer_clean_preference), R.string.bc_developer_tutorial, clearPreferenceListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.profile_change_password), R.string.bc_user_profile_change_password, changePasswordListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.profile_feedback), R.string.bc_user_profile_feedback, feedbackListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.profile_send_latest_log_item), R.string.bc_user_profile_send_latest_log, sendLatestLogListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.profile_terms_of_service_item), R.string.bc_user_profile_terms, termsListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.profile_privacy_item), R.string.bc_user_profile_privacy, privacyListener);
        GotoViewHelper.bindGotoPlain(root.findViewById(R.id.profile_test_page), R.string.test_page, liveTestListener);
    }

    @Override
    public void onTabSelected(BottomBarFragment bottomBar) {
        // With no anchor or buddy, the bottom bar slides with this page's scrolling but shows no
        // anchor view for it.
        if (bottomBar == null || scrollView == null) {
            return;
        }
        bottomBar.bindScrollView(scrollView, null, null);
    }

    @Override
    public void onTabDeselected(BottomBarFragment bottomBar) {
        if (bottomBar == null || scrollView == null) {
            return;
        }
        // Detaches the scroll listener and map entry added in onTabSelected, so the bar no longer
        // reacts to this page once another tab is active.
        bottomBar.unbindScrollView(scrollView, null);
    }

}
