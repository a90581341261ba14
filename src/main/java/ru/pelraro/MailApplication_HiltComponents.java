/*
 * Builds the Hilt component tree: SingletonC for the application, ActivityRetainedC per retained
 * activity lifecycle, ActivityC per activity, FragmentC per fragment and ViewModelC for view
 * models. Each child keeps its parent, so fragment injections reach the activity through
 * activityC.activity and the application-wide coroutine scope through activityC.singletonC. Hilt's
 * managers walk down the tree through the builder entry points, and FragmentC's inject methods set
 * dependencies on each fragment, many of them looked up from the activity. View models come from
 * ViewModelC's class-name map, which reaches Hilt through the factory that internalFactoryFactory
 * builds.
 */
package ru.pelraro;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import ru.pelraro.appmetricstracker.LogAppMetricsTracker;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer_GeneratedInjector;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.survey.SurveyInteractor;
import ru.pelraro.survey.SurveyPromoPlate;
import ru.pelraro.survey.SurveyPromoPlate_GeneratedInjector;
import ru.pelraro.survey.SurveyViewModel;
import ru.pelraro.survey.stars.StarsFragment;
import ru.pelraro.survey.stars.StarsFragment_GeneratedInjector;
import ru.pelraro.survey.webview.WebViewStepFragment;
import ru.pelraro.survey.webview.WebViewStepFragment_GeneratedInjector;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog;
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet;
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet_GeneratedInjector;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog_GeneratedInjector;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet_GeneratedInjector;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.fragments.mailbox.EmailsActionAnalyticsHandler;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment_GeneratedInjector;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment_MembersInjector;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * The application's Hilt components, written by hand in place of the ones Hilt's processors
 * generate (they don't run in this build). Each component creates the objects it injects.
 */
public final class MailApplication_HiltComponents {

    /**
     * Only a namespace for the nested component classes, so it has no instances.
     */
    private MailApplication_HiltComponents() {
    }

    /**
     * One per application: Hilt_MailApplication's component manager builds it, and every lower
     * component reaches application and applicationScope through it.
     */
    static final class SingletonC implements
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {

        final MailApplication application;
        /**
         * SupervisorJob with no parent, so a failed child coroutine does not cancel the scope or
         * its siblings; no dispatcher is set, so coroutines launched here without one run on
         * Dispatchers.Default.
         */
        final CoroutineScope applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

        SingletonC(MailApplication application) {
            this.application = application;
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each builder call yields a new ActivityRetainedC over this same singleton.
            return () -> new ActivityRetainedC(this);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // An empty set gives the flag no value, which leaves Hilt's default fragment
            // getContext behaviour in place.
            return Collections.emptySet();
        }
    }

    static final class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        final SingletonC singletonC;
        /**
         * Created once per component and returned on every call, so all callers share one
         * lifecycle object.
         */
        private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        ActivityRetainedC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // activity(...) must be called before build(); otherwise the built ActivityC holds a
            // null activity.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(singletonC, activity);
                }
            };
        }
    }

    /**
     * One per activity instance; its activity is the context FragmentC uses for its lookups.
     */
    static final class ActivityC implements ActivityComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {

        final SingletonC singletonC;
        final Activity activity;

        ActivityC(SingletonC singletonC, Activity activity) {
            this.singletonC = singletonC;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory(singletonC);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // fragment(...) must come before build(); FragmentC takes this ActivityC as its
            // parent, so fragment injections use the host activity for their lookups, not the
            // fragment.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(ActivityC.this, fragment);
                }
            };
        }
    }

    /**
     * One per fragment; this single class implements every fragment injector interface, and each
     * inject method receives the fragment of its own type.
     */
    static final class FragmentC implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            OmicronPromoSheet_GeneratedInjector,
            OmicronPromoDialog_GeneratedInjector, CalendarWidgetPromoSheet_GeneratedInjector, SurveyPromoPlate_GeneratedInjector, StarsFragment_GeneratedInjector,
            WebViewStepFragment_GeneratedInjector, NewActionsDrawer_GeneratedInjector, ForwardMailFragment_GeneratedInjector,
            MailViewFragment_GeneratedInjector, GeneratedComponent {

        final ActivityC activityC;
        final Fragment fragment;

        FragmentC(ActivityC activityC, Fragment fragment) {
            this.activityC = activityC;
            this.fragment = fragment;
        }

        /**
         * Builds a new handler on each call; the handler gets the application-wide scope, which is
         * not tied to the fragment, and Dispatchers.Default for its work.
         */
        EmailsActionAnalyticsHandler emailsActionAnalyticsHandler() {
            return new EmailsActionAnalyticsHandler(MailAppDependencies.analytics(activityC.activity),
                    activityC.singletonC.applicationScope, Dispatchers.getDefault());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory(activityC.singletonC);
        }

        @Override
        public void injectOmicronPromoSheet(OmicronPromoSheet sheet) {
            // Both values are looked up from the activity each time a sheet is injected, not
            // cached in the component.
            sheet.setConfigRepo(ConfigurationRepository.from(activityC.activity));
            sheet.setAnalytics(MailAppDependencies.analytics(activityC.activity));
        }

        @Override
        public void inject(ForwardMailFragment forwardMailFragment) {
        }

        @Override
        public void injectNewActionsDrawer(NewActionsDrawer drawer) {
            // Each drawer gets its own new AccessibilityViewManager.
            drawer.setAccessibilityViewManager(new AccessibilityViewManager());
        }

        @Override
        public void injectOmicronPromoDialog(OmicronPromoDialog dialog) {
            dialog.setConfigRepo(ConfigurationRepository.from(activityC.activity));
            dialog.setAnalytics(MailAppDependencies.analytics(activityC.activity));
        }

        @Override
        public void injectCalendarWidgetPromoSheet(CalendarWidgetPromoSheet sheet) {
            // Analytics, navigator and configuration all come from the activity; Locator finds the
            // navigator by its class.
            sheet.setAnalytics(MailAppDependencies.analytics(activityC.activity));
            sheet.setNavigator(Locator.locate(activityC.activity, Navigator.class));
            sheet.setConfigRepository(ConfigurationRepository.from(activityC.activity));
        }

        @Override
        public void injectSurveyPromoPlate(SurveyPromoPlate plate) {
        }

        @Override
        public void injectMailViewFragment(MailViewFragment fragment) {
            // Created once per injection; the provider lambda below returns this same instance on
            // every get().
            AppMetricsTracker appMetricsTracker = new LogAppMetricsTracker();
            // The other collaborators are new for each injection: an executor over the activity's
            // CommonDataManager, an image-loader repository for the activity, a delegates factory
            // and a handler from emailsActionAnalyticsHandler.
            MailViewFragment_MembersInjector.injectMembers(fragment, () -> appMetricsTracker,
                    new AuthOperationExecutor(CommonDataManager.from(activityC.activity)),
                    new ImageLoaderRepository(activityC.activity), new CalendarDelegatesFactory(),
                    emailsActionAnalyticsHandler());
        }

        @Override
        public void injectStarsFragment(StarsFragment starsFragment) {
            // Both survey steps look up the SurveyInteractor by class from the activity when they
            // are injected.
            starsFragment.setInteractor(Locator.locate(activityC.activity, SurveyInteractor.class));
        }

        @Override
        public void injectWebViewStepFragment(WebViewStepFragment webViewStepFragment) {
            webViewStepFragment.setInteractor(Locator.locate(activityC.activity, SurveyInteractor.class));
        }
    }

    /**
     * Built for each view model request by the builder in internalFactoryFactory; savedStateHandle
     * is stored, but no provider in the map reads it.
     */
    static final class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        final SingletonC singletonC;
        final SavedStateHandle savedStateHandle;

        ViewModelC(SingletonC singletonC, SavedStateHandle savedStateHandle) {
            this.singletonC = singletonC;
            this.savedStateHandle = savedStateHandle;
        }

        /** The @HiltViewModel view models, by class name. */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new map on each call. The key must match SurveyViewModel's fully qualified
            // class name, because Hilt's factory finds providers by the name of the requested
            // class. Each get() builds a new SurveyViewModel and looks up its interactor from the
            // application, not from an activity.
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            map.put("ru.pelraro.survey.SurveyViewModel",
                    () -> new SurveyViewModel(Locator.locate(singletonC.application, SurveyInteractor.class)));
            return map;
        }
    }

    /**
     * Shared by ActivityC and FragmentC, so both give Hilt the same view model keys and build
     * ViewModelC the same way.
     */
    private static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory(SingletonC singletonC) {
        // Hilt sets the handle of the view model being created and then calls build; each build
        // makes a new ViewModelC.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder() {
            private SavedStateHandle handle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelC(singletonC, handle);
            }
        };
        // A throwaway ViewModelC with a null handle supplies the key set, because
        // getHiltViewModelMap only creates provider lambdas and reads no handle; here the set
        // holds just SurveyViewModel's name.
        Set<String> keys = new ViewModelC(singletonC, null).getHiltViewModelMap().keySet();
        // Hilt's factory builds a requested view model through this builder only when that view
        // model's class name is among these keys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(singletonC.application, keys, builder);
    }
}
