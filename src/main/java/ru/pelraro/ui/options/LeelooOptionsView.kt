/*
 * Builds and keeps up to date one variant of the options menu. Most add methods append one option
 * section to an OptionsAdapter, and many of them keep a reference to that section so its
 * visibility can be checked again later. A section is shown through sectionHolder.b() or hidden
 * through sectionHolder.c(), depending on a MailFeature check and, for some sections, a
 * DualModeService check. When user data loads or the mailbox context changes, every stored section
 * is checked again with animation, the sign-out block is rebuilt, and the mailbox and cloud
 * entries are replaced. Click handlers open a screen or URL and then record the tap in
 * SessionTracker and analytics.
 */
package ru.pelraro.ui.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.my.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.GetUserDataResult
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.miniapp.view.MiniappActivity
import ru.pelraro.portal.dual.ServiceModeResolver
import ru.pelraro.portal.kit.PortalKitHelper
import ru.pelraro.ui.account.AccountChooserView
import ru.pelraro.ui.fragments.adapter.AccountSettingsSection
import ru.pelraro.ui.fragments.adapter.EmptyOptionDivider
import ru.pelraro.ui.fragments.adapter.EmptyOptionDividerSection
import ru.pelraro.ui.fragments.adapter.FolderListSection
import ru.pelraro.ui.fragments.adapter.LeelooSignOutOptionSection
import ru.pelraro.ui.fragments.adapter.OptionDivider
import ru.pelraro.ui.fragments.adapter.OptionDividerSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.adapter.SecurityOptionSection
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.fragments.settings.DeveloperSettingsActivity
import ru.pelraro.ui.fragments.settings.appearance.AppearanceSettingsActivity
import ru.pelraro.ui.fragments.settings.application.ApplicationSettingsActivity
import ru.pelraro.ui.fragments.settings.cloud.CloudSettingsActivity
import ru.pelraro.ui.fragments.settings.information.InformationSettingsActivity
import ru.pelraro.ui.fragments.settings.mailbox.MailSettingsActivity
import ru.pelraro.ui.fragments.settings.personaldata.PersonalDataSettingsActivity
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

/**
 * Adds its option sections to the adapter through the add methods, which callers invoke. It then
 * hides or shows the stored sections whenever the base class reports new user data or a new
 * mailbox context.
 */
class LeelooOptionsView(context: Context,
                        activity: Activity,
                        dataManager: DataManager,
                        private val sectionHolder: SectionHolder,
                        private val serviceModeResolver: ServiceModeResolver,
                        private val accountChooserView: AccountChooserView) : OptionsView(context, activity, dataManager) {


    /**
     * These references are filled only by the matching add method. Until that method runs, the
     * matching update call finds null and does nothing, so no show or hide reaches sectionHolder.
     */
    private var callsSection: FolderListSection? = null
    private var finesSection: FolderListSection? = null
    private var subscriptionsSection: FolderListSection? = null
    private var personalDataSection: FolderListSection? = null
    private var covidSection: FolderListSection? = null
    private var onlineBonusSection: FolderListSection? = null
    private var loginSecuritySection: FolderListSection? = null
    private var developerSection: FolderListSection? = null
    private var addressBookSection: FolderListSection? = null

    /**
     * These two are not shown or hidden. refreshAllSections replaces their entries instead.
     */
    private var mailboxSettingsSection: SecurityOptionSection? = null
    private var cloudSection: SecurityOptionSection? = null
    private val sessionTracker: SessionTracker = SessionTracker.e(context)
    private val configuration: Configuration = ConfigurationRepository.from(context).getConfiguration()
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)
    /**
     * Holds the divider and sign-out sections from the last rebuild, so the next rebuild can hand
     * exactly those two to sectionHolder.a() before making new ones.
     */
    private val sections: MutableList<OptionSection<*>> = mutableListOf()

    /**
     * Both arguments are ignored. Any user data load triggers a full animated refresh.
     */
    override fun onUserDataLoaded(profile: MailboxProfile, data: GetUserDataResult) {
        refreshAllSections()
    }

    override fun onMailboxContextChanged(context: MailboxContext?) {
        // The base handler runs first, and only after it do the sections get checked again.
        super.onMailboxContextChanged(context)
        refreshAllSections()
    }

    /**
     * This item and section are not stored, so no later refresh changes them.
     */
    fun addCleanMasterItem(optionsAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).y { handleCleanMasterClick() }
        val section = SecurityOptionSection(g(), item)
        optionsAdapter.a(SectionedListAdapter.Section(section))
    }

    fun addAddressBookSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).x { handleAddressBookClick() }
        val section = SecurityOptionSection(g(), item).also { addressBookSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        // Sets the starting visibility right away without animation, using the z0 feature and the
        // ADDRESS_BOOK service.
        updateAddressBookSection()
    }

    fun addAppearanceItem(optionAdapter: OptionsAdapter) {
        OptionItemInfoFactoryCreator.a(h()).m { handleAppearanceClick() }.also { item ->
            val section = SecurityOptionSection(g(), item)
            optionAdapter.a(SectionedListAdapter.Section(section))
        }
    }

    fun addCallsSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).l { handleCallsClick() }
        val section = AccountSettingsSection(g(), listOf(item)).also { callsSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        // Without animation, the section shows only if feature p0 is enabled and VIDEOCALLS is
        // available, checked in updateSectionVisibility.
        updateCallsSection()
    }

    fun addSubscriptionsSection(optionAdapter: OptionsAdapter) {
        // The item for subscriptions is wired to handleSettingsClick, which opens the application
        // settings screen.
        val item = OptionItemInfoFactoryCreator.a(h()).h { handleSettingsClick() }
        val section = AccountSettingsSection(g(), listOf(item)).also { subscriptionsSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        updateSubscriptionsSection()
    }

    fun addCloudSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).z { handleCloudSettingsClick() }
        val section = SecurityOptionSection(g(), item).also { cloudSection = it }
        // No visibility update follows, so this section stays as added until refreshCloudSection
        // replaces its entries.
        optionAdapter.a(SectionedListAdapter.Section(section))
    }

    fun addLoginSecuritySection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).s { handleLoginAndSecurityClick() }
        val section = AccountSettingsSection(g(), listOf(item)).also { loginSecuritySection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        updateLoginSecuritySection()
    }

    fun addOnlineBonusSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).d { handleOnlineBonusClick() }
        val section = AccountSettingsSection(g(), listOf(item)).also { onlineBonusSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        updateOnlineBonusSection()
    }

    /**
     * Appends a titled divider and then runs each lambda. Each lambda is expected to append
     * exactly one section, and every section it adds must be an AccountSettingsSection, since the
     * loop below casts to that type.
     */
    fun addDividedSections(optionAdapter: OptionsAdapter, title: Int, vararg addSections: () -> Unit) {
        val dividerSection =
            OptionDividerSection(g(), OptionDivider(g().getString(title)))
        optionAdapter.a(SectionedListAdapter.Section(dividerSection))
        addSections.forEach{ it.invoke() }
        // Example: the adapter holds 5 sections, the divider makes 6, and 3 lambdas bring it to 9.
        // So startPosition = 9 - 3 = 6, and indices 6 to 8 are checked. If a lambda appended
        // nothing, the range would shift back and take in the divider itself.
        val startPosition = optionAdapter.count-addSections.size
        for (i in startPosition until optionAdapter.count) {
            val currentSection = optionAdapter.getSection(i)
            // The first added section whose isHidden() is true sends the divider through c(), the path
            // disabled sections take. If none matches, the divider goes through b(), like an
            // enabled section.
            if ((currentSection as AccountSettingsSection).isHidden()) {
                sectionHolder.c(dividerSection)
                return
            }
        }
        // Reached only when no section in the range is hidden.
        sectionHolder.b(dividerSection)
    }

    fun addInformationItem(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).a { handleInformationClick() }
        // This section is neither stored nor refreshed, so it is always present once added.
        val section = AccountSettingsSection(g(), listOf(item))
        optionAdapter.a(SectionedListAdapter.Section(section))
    }

    fun addMailboxSettingsSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).v { handleMailboxSettingsClick() }
        val section = SecurityOptionSection(g(), item).also { mailboxSettingsSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
    }

    fun addDeveloperSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).g { handleDeveloperSettingsClick() }
        val section = AccountSettingsSection(g(), listOf(item)).also { developerSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        updateDeveloperSection()
    }

    fun addFinesSection(optionAdapter: OptionsAdapter){
        val item = OptionItemInfoFactoryCreator.a(h()).o { handleFinesClick() }
        val section = AccountSettingsSection(g(), listOf(item)).also { finesSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        updateFinesSection()
    }

    fun addCovidSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).c { handleCovidClick() }
        val section = SecurityOptionSection(g(), item).also { covidSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        // Passes false explicitly because updateCovidSection has no default for withAnimation.
        updateCovidSection(false)
    }

    fun addPersonalDataSection(optionAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).w { handlePersonalDataClick() }
        val section = SecurityOptionSection(g(), item).also { personalDataSection = it }
        optionAdapter.a(SectionedListAdapter.Section(section))
        updatePersonalDataSection()
    }

    /**
     * The header view is not used. The mini app item is simply appended as a section of its own.
     */
    override fun addHeaderItems(header: View, optionsAdapter: OptionsAdapter) {
        val item = OptionItemInfoFactoryCreator.a(h()).i { handleMiniAppClick() }
        val section = SecurityOptionSection(g(), item)
        optionsAdapter.a(SectionedListAdapter.Section(section))
    }

    fun refreshSignOutSection(){
        // Rebuilds the sign-out block with needRefreshAdapter set to false, leaving any adapter
        // refresh to a later call.
        rebuildSignOutSection(false)
    }

    private fun isSignOutOptionEnabled() = isFeatureEnabled(MailFeature.N)

    /**
     * A null service counts as available. So a section with only a feature check, such as fines,
     * depends on its feature alone.
     */
    private fun isServiceAvailable(service: DualModeService?) = service?.let { serviceModeResolver.a(it) } ?: true

    private fun isSecondaryItemEnabled() = isFeatureEnabled(MailFeature.V)

    private fun openCloudSettings() {
        with(g()) {
            this.startActivity(Intent(CloudSettingsActivity@ this, CloudSettingsActivity::class.java))
        }
    }

    private fun openAppearanceSettings() {
        with(g()) {
            this.startActivity(Intent(AppearanceSettingsActivity@ this, AppearanceSettingsActivity::class.java))
        }
    }

    private fun openMailSettings() {
        with(g()) {
            this.startActivity(Intent(MailSettingsActivity@ this, MailSettingsActivity::class.java))
        }
    }

    private fun openSettings() {
        with(g()) {
            getSettingsHighlight().clear()
            this.startActivity(Intent(ApplicationSettingsActivity@ this, ApplicationSettingsActivity::class.java))
        }
    }

    private fun openUrl(url: String) {
        // The executor's bundle carries the current account login. Navigator resolves the URL, and
        // the pending action is observed on Schedulers.mainThread() and run through that executor.
        val executor = ActivityContextExecutor(g())
        val bundle = executor.getExtras()
        // Puts the current login under "account_login" before navigation, so the action that runs
        // later can read it.
        bundle.putString("account_login", i().currentLogin)
        Locator.from(h()).locate(Navigator::class.java)
                .navigate(url)
                .observe(Schedulers.mainThread(), PendingActionObserver(executor))
    }
    private fun openPersonalDataSettings() {
        with(g()) {
            this.startActivity(Intent(PersonalDataSettingsActivity@ this, PersonalDataSettingsActivity::class.java))
        }
    }

    private fun openCalls() {
        with(g()) {
            // Starts the calls screen from h() instead of the receiver that with sets up.
            CallsActivity.start(h())
        }
    }

    private fun openMiniApp() {
        with(g()) {
            // If there is no current login, no activity starts. handleMiniAppClick still records
            // the tap and sends analytics.
            val account = i().currentLogin
            if (account != null) {
                Intent(this, MiniappActivity::class.java).apply {
                    putExtra("account_login", account)
                }.let { startActivity(it) }
            }
        }
    }

    /**
     * A null feature counts as enabled. The check reads the current mailbox context, so the result
     * can change after onMailboxContextChanged.
     */
    private fun isFeatureEnabled(feature: MailFeature<Context>?) = feature?.let { i().isFeatureEnabled(it, h()) } ?: true

    private fun openDeveloperSettings() {
        with(g()) {
            this.startActivity(Intent(DeveloperSettingsActivity@ this, DeveloperSettingsActivity::class.java))
        }
    }

    private fun openInformationSettings() {
        with(g()) {
            this.startActivity(Intent(InformationSettingsActivity@ this, InformationSettingsActivity::class.java))
        }
    }

    fun openSecuritySettings() {
        with(g()) {
            this.startActivity(Intent(SecuritySettingsActivity@ this, SecuritySettingsActivity::class.java))
        }
    }

    private fun openAddressBook() {
        // Passes g() and the key "AddressBook" to PortalKitHelper.b() instead of starting an
        // activity directly.
        PortalKitHelper.b(g(), "AddressBook")
    }

    private fun updatePersonalDataSection(withAnimation: Boolean = false) {
        // This and the update methods below pick the feature, and where needed the service, for
        // one stored section, then pass them to updateSectionVisibility.
        updateSectionVisibility(personalDataSection, withAnimation, MailFeature.y)
    }

    private fun updateFinesSection(withAnimation: Boolean = false) {
        updateSectionVisibility(finesSection, withAnimation, MailFeature.c0)
    }

    private fun updateCallsSection(withAnimation: Boolean = false) {
        updateSectionVisibility(callsSection, withAnimation, MailFeature.p0, DualModeService.VIDEOCALLS)
    }

    private fun updateSubscriptionsSection(withAnimation: Boolean = false) {
        updateSectionVisibility(subscriptionsSection, withAnimation, MailFeature.P, DualModeService.SUBSCRIPTIONS)
    }

    private fun updateCovidSection(withAnimation: Boolean) {
        updateSectionVisibility(covidSection, withAnimation, MailFeature.U)
    }

    private fun updateOnlineBonusSection(withAnimation: Boolean = false) {
        updateSectionVisibility(onlineBonusSection, withAnimation, MailFeature.S)
    }

    private fun updateLoginSecuritySection(withAnimation: Boolean = false) {
        updateSectionVisibility(loginSecuritySection, withAnimation, MailFeature.s0)
    }

    private fun updateDeveloperSection(withAnimation: Boolean = false) {
        updateSectionVisibility(developerSection, withAnimation, MailFeature.K)
    }

    private fun updateAddressBookSection(withAnimation: Boolean = false) {
        updateSectionVisibility(addressBookSection, withAnimation, MailFeature.z0, DualModeService.ADDRESS_BOOK)
    }

    /**
     * Both checks must pass to show the section. Example: with p0 enabled but VIDEOCALLS
     * unavailable, the calls section goes to sectionHolder.c(). A null feature and a null service
     * both count as passing, so a section with neither would always be shown.
     */
    private fun updateSectionVisibility(section: FolderListSection?, withAnimation: Boolean, feature: MailFeature<Context>? = null, service: DualModeService? = null) {
        section?.let {
            if (isFeatureEnabled(feature) && isServiceAvailable(service)) sectionHolder.b(it, withAnimation)
            else sectionHolder.c(it, withAnimation)
        }
    }

    private fun refreshAllSections() {
        // Every stored section is checked again with animation set to true. The sign-out block is
        // then rebuilt with an adapter refresh, and the mailbox and cloud entries are swapped.
        updateCallsSection(true)
        updateSubscriptionsSection(true)
        updateFinesSection(true)
        updatePersonalDataSection(true)
        updateCovidSection(true)
        updateOnlineBonusSection(true)
        updateDeveloperSection(true)
        updateLoginSecuritySection(true)
        updateAddressBookSection(true)
        rebuildSignOutSection(true)
        refreshMailboxSettingsSection()
        refreshCloudSection()
    }

    private fun refreshMailboxSettingsSection() {
        // Replaces the entries with a single new item. If addMailboxSettingsSection was never
        // called, the safe call skips setEntries.
        val item = OptionItemInfoFactoryCreator.a(h()).v { handleMailboxSettingsTap() }
        mailboxSettingsSection?.setEntries(listOf(item))
    }

    private fun refreshCloudSection() {
        val item = OptionItemInfoFactoryCreator.a(h()).z { handleCloudSettingsTap() }
        cloudSection?.setEntries(listOf(item))
    }

    /**
     * Takes down the previous pair, then builds a new divider and sign-out section. It records the
     * pair for the next call and passes the sign-out section to sectionHolder.d() with
     * needRefreshAdapter.
     */
    private fun rebuildSignOutSection(needRefreshAdapter: Boolean) {
        val options = mutableListOf<OptionsAdapter.OptionItemInfo>()

        // Hands over the sections from the last rebuild before the list is cleared. On the first
        // call the list is empty.
        sectionHolder.a(sections)
        sections.clear()

        val emptyOptionDivider = EmptyOptionDivider()
        val emptyOptionDividerSection = EmptyOptionDividerSection(g(), emptyOptionDivider)

        val signOutItem = accountChooserView.signOutItem()
        val secondaryItem = accountChooserView.addAccountItem()
        val isSignOutEnabled = isSignOutOptionEnabled()

        if (isSignOutEnabled) {
            sectionHolder.a(emptyOptionDividerSection)
            options.add(signOutItem)
        }

        // Possible results: both features on gives [signOut, addAccount]; only V on gives
        // [addAccount]; both off gives an empty list.
        if (isSecondaryItemEnabled()) {
            options.add(secondaryItem)
        }

        // isSignOutEnabled is also passed in, so the section knows whether its list starts with
        // the sign-out item.
        val signOutSection = LeelooSignOutOptionSection(h(), options, isSignOutEnabled)
        sections.addAll(listOf(emptyOptionDividerSection, signOutSection))
        sectionHolder.d(signOutSection, needRefreshAdapter)
    }

    private fun handleAddressBookClick() = openAddressBook()

    private fun handlePersonalDataClick() {
        openPersonalDataSettings()
        MailAppDependencies.analytics(h()).onPersonalDataClicked()
        sessionTracker.l("PersonalData")
    }

    private fun handleFinesClick() {
        // The URL comes from a string resource, not from Configuration as the covid and online
        // bonus URLs do.
        val url = h().getString(R.string.add_documents_url)
        openUrl(url)
        analytics.sendFinesClickAnalytics()
    }

    private fun handleCovidClick() {
        // Analytics is sent before navigation starts. The fines handler sends it after openUrl.
        analytics.sendCovidClickAnalytics()
        openUrl(configuration.getCovidUrl())
        sessionTracker.l("Covid")
    }

    private fun handleOnlineBonusClick() {
        analytics.sendOnlineBonusClickAnalytics()
        openUrl(configuration.getOnlineBonusUrl())
    }

    private fun handleDeveloperSettingsClick() = openDeveloperSettings()

    /**
     * also runs the tracking only after the information screen has been started.
     */
    private fun handleInformationClick() = openInformationSettings().also {
        sessionTracker.l("Information")
        analytics.onInformationClicked()
    }

    private fun handleLoginAndSecurityClick() {
        openSecuritySettings()
        sessionTracker.l("LoginAndSecurity")
        analytics.onLoginAndSecurityClicked()
    }

    private fun handleMailboxSettingsClick() {
        openMailSettings()
        sessionTracker.l("MailboxSettings")
        analytics.onMailboxSettingsClicked()
    }

    /**
     * Does the same steps as handleMailboxSettingsClick. It is the handler for the item that
     * refreshMailboxSettingsSection puts in.
     */
    private fun handleMailboxSettingsTap() {
        openMailSettings()
        sessionTracker.l("MailboxSettings")
        analytics.onMailboxSettingsClicked()
    }

    private fun handleAppearanceClick() {
        openAppearanceSettings()
        sessionTracker.l("Appearance")
        analytics.onAppearanceClicked()
    }

    /**
     * getSettingsHighlight().isHighlighted() is read for analytics before openSettings calls getSettingsHighlight().clear().
     */
    private fun handleSettingsClick() {
        sessionTracker.l("Settings")
        analytics.openSettingsAction(getSettingsHighlight().isHighlighted())
        openSettings()
    }

    private fun handleMiniAppClick() {
        openMiniApp()

        sessionTracker.l("MiniApp")
        analytics.onMiniappClicked()
    }

    private fun handleCloudSettingsClick() {
        openCloudSettings()
        sessionTracker.l("CloudSettings")
        analytics.onCloudSettingsClicked()
    }

    /**
     * Does the same steps as handleCloudSettingsClick. It is bound to the item that
     * refreshCloudSection puts in.
     */
    private fun handleCloudSettingsTap() {
        openCloudSettings()
        sessionTracker.l("CloudSettings")
        analytics.onCloudSettingsClicked()
    }

    private fun handleCleanMasterClick() {
        // Opens the configured URL and records the session event, but sends no analytics call.
        openUrl(configuration.getCleanmasterUrl())
        sessionTracker.l("CleanMaster")
    }

    private fun handleCallsClick() {
        // Analytics is sent before the calls screen starts, and the session event is recorded
        // after it.
        analytics.onVideocallsInMenuClicked()
        openCalls()
        sessionTracker.l("Calls")
    }

    companion object
}
