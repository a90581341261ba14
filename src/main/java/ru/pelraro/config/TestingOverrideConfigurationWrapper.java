package ru.pelraro.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import github.ankushsachdeva.emojicon.StickersGroup;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.calleridentification.CallerIdentificationConfig;
import ru.pelraro.calls.model.CallsConfig;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.config.dto.DTOStickersMapper;
import ru.pelraro.data.cache.StringsMemcache;
import ru.pelraro.logic.content.BarPlace;
import ru.pelraro.logic.content.Distributor;
import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.PayFromLetterPlate;
import ru.pelraro.logic.content.PredefinedStickers;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.connection_class.BandwidthConstants;

/**
 * Decorator over another Configuration. Every method is passed to the wrapped instance except A1,
 * isLightModeEnabled, getStickers, M0, getTrustedUrls and isMoneySendEnabled. Those read the
 * default SharedPreferences or add fixed entries. The preferences are read again on each call and
 * nothing is cached, so a changed preference shows on the next call without rebuilding the
 * wrapper. Any method added to Configuration needs a matching delegate here, or the class stops
 * compiling.
 */
public class TestingOverrideConfigurationWrapper implements Configuration {

    /**
     * Never null-checked. A null here only fails at the first call that reaches it, not at
     * construction.
     */
    private final Configuration wrapped;
    /**
     * Used only to open the default SharedPreferences.
     */
    private final Context appContext;

    /**
     * The context must be non-null because it is dereferenced at once. Only its application
     * context is kept.
     */
    public TestingOverrideConfigurationWrapper(Configuration wrapped, Context context) {
        this.wrapped = wrapped;
        // Holding the application context rather than the one passed in means a long-lived wrapper
        // does not keep an Activity or other short-lived context alive.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The flag defaults to false when the preference was never written, so mock stickers are off
     * unless switched on explicitly.
     */
    private boolean isMockStickersEnabled() {
        // This reads the preference on every call, so getStickers follows a toggle immediately.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("use_mock_stickers", false);
    }

    @Override
    public int A1() {
        // A positive value from the debug settings takes precedence over the wrapped configuration
        int value = BaseSettingsActivity.r(appContext);
        // Only a strictly positive value overrides. A result of 0 or -1 falls back to
        // wrapped.A1(), while 5 is returned as is. The wrapped value is not computed when an
        // override applies.
        return value <= 0 ? wrapped.A1() : value;
    }

    /**
     * The override can only turn light mode on, never off. If the wrapped configuration already
     * returns true, the preference has no effect.
     */
    @Override
    public boolean isLightModeEnabled() {
        // The || short-circuits, so wrapped.isLightModeEnabled() is called only when the
        // preference is false or missing.
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getBoolean("light_mode_enabled_override", false)
                || wrapped.isLightModeEnabled();
    }

    /**
     * With the mock flag set, the wrapped sticker list is ignored entirely rather than merged. A
     * new mapper is built and a new list produced on each call.
     */
    @Override
    public List<StickersGroup> getStickers() {
        // The wrapped configuration is not consulted on the mock branch.
        return isMockStickersEnabled() ?
                new DTOStickersMapper().a(PredefinedStickers.c()) : wrapped.getStickers();
    }

    /**
     * Returns the wrapped set plus the fixed entry "test".
     */
    @Override
    public Set<String> M0() {
        // Copying into a new HashSet leaves the wrapped set untouched, and the add works even if
        // the wrapped set is unmodifiable. Iteration order of the wrapped set is not kept. An
        // empty wrapped set gives a result of size 1.
        Set<String> set = new HashSet<>(wrapped.M0());
        // Set semantics make this a no-op when the wrapped set already holds "test". The size then
        // stays the same, e.g. {"a","test"} stays at 2.
        set.add("test");
        return set;
    }

    /**
     * Adds one fixed "FinePayments" pattern to the trusted URL map.
     */
    @Override
    public Map<String, Pattern> getTrustedUrls() {
        // The returned map is used as is, not copied. The put below goes into whatever map object
        // the wrapped configuration hands out.
        Map<String, Pattern> trustedUrls = wrapped.getTrustedUrls();
        // put replaces any existing "FinePayments" entry, so repeated calls leave one entry under
        // that key. The pattern is compiled again on every call. Dots are escaped so they match
        // literally, and ".*" allows any path segment between the two fixed host parts.
        trustedUrls.put("FinePayments", Pattern.compile("https://r\\.service\\.example/.*/fines\\.service\\.example"));
        return trustedUrls;
    }

    /**
     * The stored preference wins in both directions, so unlike isLightModeEnabled it can also
     * force the feature off. Only when "money_send" was never written does the wrapped value
     * apply.
     */
    @Override
    public boolean isMoneySendEnabled() {
        // The wrapped value is passed as the default argument. It is therefore computed on every
        // call, even when a stored preference makes it unused.
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getBoolean("money_send", wrapped.isMoneySendEnabled());
    }

    @Override
    public boolean A() {
        return wrapped.A();
    }

    @Override
    public boolean A0() {
        return wrapped.A0();
    }

    @Override
    public CallerIdentificationConfig A2() {
        return wrapped.A2();
    }

    @Override
    public boolean A3() {
        return wrapped.A3();
    }

    @NonNull
    @Override
    public ColoredTagsConfig B() {
        return wrapped.B();
    }

    @Override
    public ThreadViewActionMode B0() {
        return wrapped.B0();
    }

    @NonNull
    @Override
    public List<MailAppDeepLink> B1() {
        return wrapped.B1();
    }

    @Override
    public DTOConfiguration B3() {
        return wrapped.B3();
    }

    @Override
    public GibddPlateSkin C() {
        return wrapped.C();
    }

    @Override
    public PaymentCenterSettings C0() {
        return wrapped.C0();
    }

    @Override
    public MassOperationToolBarConfiguration C1() {
        return wrapped.C1();
    }

    @Override
    public boolean C2() {
        return wrapped.C2();
    }

    @Override
    public NotificationSmartReplies C3() {
        return wrapped.C3();
    }

    @Override
    public boolean D() {
        return wrapped.D();
    }

    @Override
    public int D0() {
        return wrapped.D0();
    }

    @Override
    public boolean D1() {
        return wrapped.D1();
    }

    @Override
    public AccountPopupConfig D2() {
        return wrapped.D2();
    }

    @Override
    public boolean D3() {
        return wrapped.D3();
    }

    @Override
    public String E() {
        return wrapped.E();
    }

    @Override
    public Collection<StringResEntry> E0() {
        return wrapped.E0();
    }

    @Override
    public TimeSpentTrackerConfig E1() {
        return wrapped.E1();
    }

    @Override
    public boolean E2() {
        return wrapped.E2();
    }

    @Override
    public VKIDBindEmailPromoConfig E3() {
        return wrapped.E3();
    }

    @Override
    public QuickActionsTutorial F() {
        return wrapped.F();
    }

    @Override
    public boolean F0() {
        return wrapped.F0();
    }

    @Override
    public boolean F1() {
        return wrapped.F1();
    }

    @Override
    public ParentalControlConfig F2() {
        return wrapped.F2();
    }

    @Override
    public UsersLastSeenConfig F3() {
        return wrapped.F3();
    }

    @Override
    public SenderKarmaSettings G() {
        return wrapped.G();
    }

    @Override
    public BigBundleSaveConfig G0() {
        return wrapped.G0();
    }

    @Override
    public ContactCardConfig G1() {
        return wrapped.G1();
    }

    @Override
    public LicenseAgreementConfig G2() {
        return wrapped.G2();
    }

    @Override
    public boolean G3() {
        return wrapped.G3();
    }

    @Override
    public StringsMemcache H() {
        return wrapped.H();
    }

    @Override
    public boolean H0() {
        return wrapped.H0();
    }

    @Override
    public boolean H1() {
        return wrapped.H1();
    }

    @Override
    public NewActionsConfig H2() {
        return wrapped.H2();
    }

    @Override
    public Collection<DrawableResEntry> H3() {
        return wrapped.H3();
    }

    @Override
    public AdsManagement I() {
        return wrapped.I();
    }

    @NonNull
    @Override
    public CalendarWidgetConfig I0() {
        return wrapped.I0();
    }

    @Override
    public boolean I1() {
        return wrapped.I1();
    }

    @NonNull
    @Override
    public OkTracerConfig I3() {
        return wrapped.I3();
    }

    @Override
    public String J() {
        return wrapped.J();
    }

    @Override
    public boolean J0() {
        return wrapped.J0();
    }

    @NonNull
    @Override
    public List<OmicronPromo> J1() {
        return wrapped.J1();
    }

    @Override
    public boolean J2() {
        return wrapped.J2();
    }

    @Override
    public boolean J3() {
        return wrapped.J3();
    }

    @NonNull
    @Override
    public CalendarPlatesConfig K() {
        return wrapped.K();
    }

    @Override
    public String K0() {
        return wrapped.K0();
    }

    @Override
    public boolean K1() {
        return wrapped.K1();
    }

    @Override
    public boolean K2() {
        return wrapped.K2();
    }

    @Override
    public boolean K3() {
        return wrapped.K3();
    }

    @Override
    public Portal L() {
        return wrapped.L();
    }

    @Override
    public String L0() {
        return wrapped.L0();
    }

    @Override
    public boolean L1() {
        return wrapped.L1();
    }

    @Override
    public Pattern L2() {
        return wrapped.L2();
    }

    @Override
    public boolean L3() {
        return wrapped.L3();
    }

    @Override
    public boolean M() {
        return wrapped.M();
    }

    @Override
    public boolean M1() {
        return wrapped.M1();
    }

    @NonNull
    @Override
    public List<AppendingQueryParamsRule> M2() {
        return wrapped.M2();
    }

    @Override
    public MassOperationToolBarConfiguration M3() {
        return wrapped.M3();
    }

    @Override
    public AppUpdateInfo N() {
        return wrapped.N();
    }

    @Override
    public int N0() {
        return wrapped.N0();
    }

    @Override
    public DarkThemeConfig N1() {
        return wrapped.N1();
    }

    @Override
    public boolean N2() {
        return wrapped.N2();
    }

    @Override
    public ContactsExportConfig N3() {
        return wrapped.N3();
    }

    @Override
    public boolean O() {
        return wrapped.O();
    }

    @Override
    public boolean O0() {
        return wrapped.O0();
    }

    @Override
    public long O1() {
        return wrapped.O1();
    }

    @Override
    public String O2() {
        return wrapped.O2();
    }

    @Override
    public PromoHighlightInfo O3() {
        return wrapped.O3();
    }

    @Override
    public int P() {
        return wrapped.P();
    }

    @Override
    public int P0() {
        return wrapped.P0();
    }

    @Override
    public boolean P1() {
        return wrapped.P1();
    }

    @Override
    public MassOperationToolBarConfiguration P2() {
        return wrapped.P2();
    }

    @Override
    public boolean P3() {
        return wrapped.P3();
    }

    @Override
    public boolean Q() {
        return wrapped.Q();
    }

    @Override
    public boolean Q0() {
        return wrapped.Q0();
    }

    @Override
    public MailsListAttachPreviewsConfig Q1() {
        return wrapped.Q1();
    }

    @Override
    public boolean Q2() {
        return wrapped.Q2();
    }

    @Override
    public PulseConfig Q3() {
        return wrapped.Q3();
    }

    @Override
    public TwoStepAuth R() {
        return wrapped.R();
    }

    @Override
    public EsiaConfig R0() {
        return wrapped.R0();
    }

    @Override
    public QrAuthConfig R1() {
        return wrapped.R1();
    }

    @Override
    public Collection<AccountManagerAnalytics> R2() {
        return wrapped.R2();
    }

    @Override
    public boolean R3() {
        return wrapped.R3();
    }

    @Override
    public AmpConfig S() {
        return wrapped.S();
    }

    @Override
    public List<String> S0() {
        return wrapped.S0();
    }

    @Override
    public MyTrackerConfig S1() {
        return wrapped.S1();
    }

    @Override
    public boolean S2() {
        return wrapped.S2();
    }

    @Override
    public String S3() {
        return wrapped.S3();
    }

    @Override
    public boolean T() {
        return wrapped.T();
    }

    @Override
    public boolean T0() {
        return wrapped.T0();
    }

    @Override
    public boolean T1() {
        return wrapped.T1();
    }

    @Override
    public FastReplyConfig T2() {
        return wrapped.T2();
    }

    @Override
    public List<PackageCheckerItem> T3() {
        return wrapped.T3();
    }

    @Override
    public boolean U() {
        return wrapped.U();
    }

    @Override
    public Collection<SoundKey> U0() {
        return wrapped.U0();
    }

    @NonNull
    @Override
    public List<String> U1() {
        return wrapped.U1();
    }

    @Override
    public PopularContactSectionConfig U2() {
        return wrapped.U2();
    }

    @Override
    public VkConfig U3() {
        return wrapped.U3();
    }

    @Override
    public boolean V() {
        return wrapped.V();
    }

    @Override
    public List<FullscreenMenuItemPromo> V0() {
        return wrapped.V0();
    }

    @Override
    public boolean V1() {
        return wrapped.V1();
    }

    @Override
    public boolean V2() {
        return wrapped.V2();
    }

    @Override
    public PrefetcherDelayConfig V3() {
        return wrapped.V3();
    }

    @Override
    public PhishingConfig W() {
        return wrapped.W();
    }

    @Override
    public boolean W0() {
        return wrapped.W0();
    }

    @Override
    public boolean W1() {
        return wrapped.W1();
    }

    @Override
    public CalendarTodoConfig W2() {
        return wrapped.W2();
    }

    @Override
    public List<Distributor> W3() {
        return wrapped.W3();
    }

    @Override
    public boolean X() {
        return wrapped.X();
    }

    @Override
    public boolean X0() {
        return wrapped.X0();
    }

    @Override
    public boolean X1() {
        return wrapped.X1();
    }

    @Override
    public CategoryChangeBehavior X2() {
        return wrapped.X2();
    }

    @Override
    public List<Long> X3() {
        return wrapped.X3();
    }

    @Override
    public boolean Y() {
        return wrapped.Y();
    }

    @Override
    public NewMailClipboardConfig Y0() {
        return wrapped.Y0();
    }

    @Override
    public boolean Y1() {
        return wrapped.Y1();
    }

    @NonNull
    @Override
    public RegFlowConfig Y2() {
        return wrapped.Y2();
    }

    @Override
    public boolean Y3() {
        return wrapped.Y3();
    }

    @NonNull
    @Override
    public List<MailItemTransactionCategory> Z() {
        return wrapped.Z();
    }

    @Override
    public boolean Z0() {
        return wrapped.Z0();
    }

    @Override
    public EmptyStateConfig Z1() {
        return wrapped.Z1();
    }

    @Override
    public SocialLoginConfig Z2() {
        return wrapped.Z2();
    }

    @Override
    public boolean Z3() {
        return wrapped.Z3();
    }

    @Override
    public Map<String, String> a() {
        return wrapped.a();
    }

    @Override
    public DKIMWarning a0() {
        return wrapped.a0();
    }

    @Override
    public boolean a1() {
        return wrapped.a1();
    }

    @Override
    public boolean a2() {
        return wrapped.a2();
    }

    @Override
    public List<String> a3() {
        return wrapped.a3();
    }

    @Override
    public long a4() {
        return wrapped.a4();
    }

    @Override
    public List<PermittedCookie> b() {
        return wrapped.b();
    }

    @Override
    public boolean b0() {
        return wrapped.b0();
    }

    @Override
    public OpenInWebViewConfig b1() {
        return wrapped.b1();
    }

    @Override
    public boolean b2() {
        return wrapped.b2();
    }

    @Override
    public boolean b3() {
        return wrapped.b3();
    }

    @Override
    public List<MailItemTransactionCategory> b4() {
        return wrapped.b4();
    }

    @Override
    public boolean c() {
        return wrapped.c();
    }

    @Override
    public ToMyselfMetaThreadConfig c0() {
        return wrapped.c0();
    }

    @Override
    public boolean c1() {
        return wrapped.c1();
    }

    @Override
    public ReminderConfiguration c2() {
        return wrapped.c2();
    }

    @Override
    public WebViewConfig c3() {
        return wrapped.c3();
    }

    @Override
    public Schedule c4() {
        return wrapped.c4();
    }

    @Override
    public boolean d() {
        return wrapped.d();
    }

    @Override
    public LeelooDesign d0() {
        return wrapped.d0();
    }

    @Override
    public boolean d1() {
        return wrapped.d1();
    }

    @Override
    public Collection<Plate> d2() {
        return wrapped.d2();
    }

    @Override
    public boolean d3() {
        return wrapped.d3();
    }

    @Override
    public boolean d4() {
        return wrapped.d4();
    }

    @Override
    public boolean e() {
        return wrapped.e();
    }

    @Override
    public boolean e0() {
        return wrapped.e0();
    }

    @Override
    public boolean e1() {
        return wrapped.e1();
    }

    @Override
    public ShowRule e2() {
        return wrapped.e2();
    }

    @Override
    public QuickActionSwipeRightConfig e3() {
        return wrapped.e3();
    }

    @Override
    public boolean e4() {
        return wrapped.e4();
    }

    @Override
    public List<AccountSettingsItem> f() {
        return wrapped.f();
    }

    @Override
    public boolean f0() {
        return wrapped.f0();
    }

    @Override
    public boolean f1() {
        return wrapped.f1();
    }

    @Override
    public boolean f2() {
        return wrapped.f2();
    }

    @Override
    public List<MailItemTransactionCategory> f3() {
        return wrapped.f3();
    }

    @Override
    public String f4() {
        return wrapped.f4();
    }

    @Override
    public String g() {
        return wrapped.g();
    }

    @Override
    public boolean g0() {
        return wrapped.g0();
    }

    @Override
    public SearchConfig g1() {
        return wrapped.g1();
    }

    @Override
    public BonusOfflineSettings g2() {
        return wrapped.g2();
    }

    @Override
    public boolean g3() {
        return wrapped.g3();
    }

    @Override
    public NpcPromoConfig g4() {
        return wrapped.g4();
    }

    @Override
    public List<String> getAccountManagerTypesForSignInSuggests() {
        return wrapped.getAccountManagerTypesForSignInSuggests();
    }

    @Override
    public List<String> getDomainsForSignInSuggests() {
        return wrapped.getDomainsForSignInSuggests();
    }

    @Override
    public List<PushConfigurationType> h() {
        return wrapped.h();
    }

    @NonNull
    @Override
    public PushPromoConfig h0() {
        return wrapped.h0();
    }

    @Override
    public boolean h1() {
        return wrapped.h1();
    }

    @Override
    public boolean h2() {
        return wrapped.h2();
    }

    @Override
    public RedesignPaymentPlatesConfig h3() {
        return wrapped.h3();
    }

    @Override
    public boolean h4() {
        return wrapped.h4();
    }

    @Override
    public List<PayFromLetterPlate> i() {
        return wrapped.i();
    }

    @Override
    public boolean i0() {
        return wrapped.i0();
    }

    @Override
    public boolean i1() {
        return wrapped.i1();
    }

    @NonNull
    @Override
    public MetaThreadsStatus i2() {
        return wrapped.i2();
    }

    @Override
    public boolean i3() {
        return wrapped.i3();
    }

    @Override
    public boolean i4() {
        return wrapped.i4();
    }

    @Override
    public boolean isAccountManagerEnabled() {
        return wrapped.isAccountManagerEnabled();
    }

    @Override
    public boolean isInternetRuRegistrationEnabled() {
        return wrapped.isInternetRuRegistrationEnabled();
    }

    @Override
    public boolean isInternetRuSecurityEnabled() {
        return wrapped.isInternetRuSecurityEnabled();
    }

    @Override
    public boolean isSmartLockEnabled() {
        return wrapped.isSmartLockEnabled();
    }

    @Override
    public long j() {
        return wrapped.j();
    }

    @Override
    public AdConfig j0() {
        return wrapped.j0();
    }

    @Override
    public boolean j1() {
        return wrapped.j1();
    }

    @Override
    public MetaThreadsPromoConfig j2() {
        return wrapped.j2();
    }

    @Override
    public BandwidthConstants j3() {
        return wrapped.j3();
    }

    @Override
    public boolean j4() {
        return wrapped.j4();
    }

    @Override
    public int k() {
        return wrapped.k();
    }

    @NonNull
    @Override
    public ContactsOrm k0() {
        return wrapped.k0();
    }

    @Override
    public TechStatConfig k1() {
        return wrapped.k1();
    }

    @Override
    public AppSettingsSyncIntervals k2() {
        return wrapped.k2();
    }

    @Override
    public SignOutSectionConfig k3() {
        return wrapped.k3();
    }

    @Override
    public boolean k4() {
        return wrapped.k4();
    }

    @NonNull
    @Override
    public KasperskyConfig l() {
        return wrapped.l();
    }

    @Override
    public RestoreAuthFlowConfig l0() {
        return wrapped.l0();
    }

    @Override
    public Map<BarPlace, BarActionsOrder> l1() {
        return wrapped.l1();
    }

    @Override
    public boolean l2() {
        return wrapped.l2();
    }

    @Override
    public ClickerSettings l3() {
        return wrapped.l3();
    }

    @Override
    public MetaThreadMassOperationsConfig l4() {
        return wrapped.l4();
    }

    @Override
    public String m() {
        return wrapped.m();
    }

    @Override
    public boolean m0() {
        return wrapped.m0();
    }

    @Override
    public OAuthButtonAppearance m1() {
        return wrapped.m1();
    }

    @Override
    public boolean m2() {
        return wrapped.m2();
    }

    @Override
    public boolean m3() {
        return wrapped.m3();
    }

    @Override
    public List<DeeplinkSmartReply> m4() {
        return wrapped.m4();
    }

    @Override
    public int n() {
        return wrapped.n();
    }

    @Override
    public EditModeTutorial n0() {
        return wrapped.n0();
    }

    @Override
    public boolean n1() {
        return wrapped.n1();
    }

    @Override
    public boolean n2() {
        return wrapped.n2();
    }

    @Override
    public boolean n3() {
        return wrapped.n3();
    }

    @Override
    public GooglePayPaymentPlatesConfig n4() {
        return wrapped.n4();
    }

    @Override
    public boolean o() {
        return wrapped.o();
    }

    @Override
    public String o0() {
        return wrapped.o0();
    }

    @Override
    public boolean o1() {
        return wrapped.o1();
    }

    @Override
    public String o2() {
        return wrapped.o2();
    }

    @Override
    public MarusiaConfig o3() {
        return wrapped.o3();
    }

    @Override
    public boolean o4() {
        return wrapped.o4();
    }

    @Override
    public Map<String, InternalApiHandler> p() {
        return wrapped.p();
    }

    @Override
    public boolean p0() {
        return wrapped.p0();
    }

    @Override
    public boolean p1() {
        return wrapped.p1();
    }

    @NonNull
    @Override
    public RuStoreSdkConfig p2() {
        return wrapped.p2();
    }

    @Override
    public MultiAccPromoConfig p3() {
        return wrapped.p3();
    }

    @Override
    public List<AppWallSection> p4() {
        return wrapped.p4();
    }

    @Override
    public boolean q() {
        return wrapped.q();
    }

    @Override
    public Pattern q0() {
        return wrapped.q0();
    }

    @Override
    public List<TaxiPlateConfig> q1() {
        return wrapped.q1();
    }

    @Override
    public String q2() {
        return wrapped.q2();
    }

    @Override
    public long q3() {
        return wrapped.q3();
    }

    @Override
    public List<Pair<ConfigurationType, DTORawConfiguration>> q4() {
        return wrapped.q4();
    }

    @Override
    public boolean r() {
        return wrapped.r();
    }

    @Override
    public boolean r0() {
        return wrapped.r0();
    }

    @Override
    public List<ManufacturerItem> r1() {
        return wrapped.r1();
    }

    @Override
    public boolean r2() {
        return wrapped.r2();
    }

    @Override
    public String r3() {
        return wrapped.r3();
    }

    @Override
    public NewEmailPopupConfig r4() {
        return wrapped.r4();
    }

    @Override
    public boolean s() {
        return wrapped.s();
    }

    @Override
    public List<PayFromLetterPlate> s0() {
        return wrapped.s0();
    }

    @Override
    public InAppReviewConfig s1() {
        return wrapped.s1();
    }

    @Override
    public boolean s2() {
        return wrapped.s2();
    }

    @Override
    public String s3() {
        return wrapped.s3();
    }

    @Override
    public PushCategoryMapper s4() {
        return wrapped.s4();
    }

    @Override
    public WelcomeLoginScreen t() {
        return wrapped.t();
    }

    @Override
    public boolean t0() {
        return wrapped.t0();
    }

    @Override
    public MassOperationToolBarConfiguration t1() {
        return wrapped.t1();
    }

    @Override
    public boolean t2() {
        return wrapped.t2();
    }

    @Override
    public MailsListPaymentPlatesConfig t3() {
        return wrapped.t3();
    }

    @Override
    public VkBindInSettingsConfig t4() {
        return wrapped.t4();
    }

    /**
     * Names only the wrapped configuration. None of the overriding preferences appear, so the text
     * does not show whether an override is active.
     */
    @NonNull
    @Override
    public String toString() {
        // The string concatenation calls the wrapped object's own toString. A null wrapped prints
        // as "null" here instead of throwing.
        return "TestingOverrideConfigurationWrapper{"
                + "mWrappedConfiguration=" + wrapped + '}';
    }

    @NonNull
    @Override
    public CategoryFeedbackConfig u() {
        return wrapped.u();
    }

    @Override
    public boolean u0() {
        return wrapped.u0();
    }

    @Override
    public EmailToMyselfSuggestionsConfig u1() {
        return wrapped.u1();
    }

    @Override
    public MailsListViewConfig u2() {
        return wrapped.u2();
    }

    @Override
    public boolean u3() {
        return wrapped.u3();
    }

    @Override
    public UserThemeData u4() {
        return wrapped.u4();
    }

    @Override
    public String v() {
        return wrapped.v();
    }

    @Override
    public ShrinkConfig v0() {
        return wrapped.v0();
    }

    @Override
    public List<Pattern> v1() {
        return wrapped.v1();
    }

    @NonNull
    @Override
    public CsatConfig v2() {
        return wrapped.v2();
    }

    @Override
    public boolean v3() {
        return wrapped.v3();
    }

    @Override
    public int w() {
        return wrapped.w();
    }

    @Override
    public boolean w0() {
        return wrapped.w0();
    }

    @Override
    public boolean w1() {
        return wrapped.w1();
    }

    @Override
    public List<PromoFeatureConfig> w2() {
        return wrapped.w2();
    }

    @Override
    public PermissionViewConfig w3() {
        return wrapped.w3();
    }

    @Override
    public Pattern x() {
        return wrapped.x();
    }

    @Override
    public TrustedMailConfig x0() {
        return wrapped.x0();
    }

    @Override
    public CloudConfig x1() {
        return wrapped.x1();
    }

    @Override
    public boolean x2() {
        return wrapped.x2();
    }

    @Override
    public boolean x3() {
        return wrapped.x3();
    }

    @NonNull
    @Override
    public StatementStatusesPlateConfig y() {
        return wrapped.y();
    }

    @Override
    public boolean y0() {
        return wrapped.y0();
    }

    @Override
    public boolean y1() {
        return wrapped.y1();
    }

    @NonNull
    @Override
    public List<LinksReplacementRule> y2() {
        return wrapped.y2();
    }

    @Override
    public boolean y3() {
        return wrapped.y3();
    }

    @Override
    public boolean z() {
        return wrapped.z();
    }

    @Override
    public boolean z1() {
        return wrapped.z1();
    }

    @Override
    public AdditionalAppSizeTrackingConfig z2() {
        return wrapped.z2();
    }

    @Override
    public CallsConfig z3() {
        return wrapped.z3();
    }
}
