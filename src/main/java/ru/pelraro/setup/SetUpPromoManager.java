/*
 * Registers a PromoManager lazily through SetUpServiceLazy, so the configuration is read and the
 * promo sheet providers are built only when the manager is first located.
 */
package ru.pelraro.setup;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.survey.SurveyPromoSheetProvider;
import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.ui.promosheet.marusia.MarusiaPromoSheetProvider;
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheetProvider;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheetProvider;

class SetUpPromoManager extends SetUpServiceLazy<PromoManager> {

    SetUpPromoManager() {
        super(PromoManager.class);
    }

    @Override
    public PromoManager createService(MailApplication app) {
        // The configuration is read once, when the manager is created, and that one object is
        // shared by all four providers.
        Configuration config = ConfigurationRepository.from(app).getConfiguration();
        // Arrays.asList keeps the order: Omicron, Marusia, calendar widget, then survey. Only the
        // calendar widget provider also receives the default shared preferences.
        return new PromoManager(Arrays.asList(
                new OmicronPromoSheetProvider(app, config, MailAppDependencies.analytics(app)),
                new MarusiaPromoSheetProvider(app, config),
                new CalendarWidgetPromoSheetProvider(app, config, MailAppDependencies.analytics(app),
                        PreferenceManager.getDefaultSharedPreferences(app)),
                new SurveyPromoSheetProvider(app, config)));
    }
}
