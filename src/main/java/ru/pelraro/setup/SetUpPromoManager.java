package ru.pelraro.setup;

import java.util.Arrays;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.survey.SurveyPromoSheetProvider;
import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheetProvider;

class SetUpPromoManager extends SetUpServiceLazy<PromoManager> {

    SetUpPromoManager() {
        super(PromoManager.class);
    }

    @Override
    public PromoManager createService(MailApplication app) {
        Configuration config = ConfigurationRepository.from(app).getConfiguration();
        return new PromoManager(Arrays.asList(
                new OmicronPromoSheetProvider(app, config, MailAppDependencies.analytics(app)),
                new SurveyPromoSheetProvider(app, config)));
    }
}
