/*
 * Builds the two calendar plate delegates and is injectable through an empty constructor. The
 * invite builder returns a MailCalendarInviteDelegate over the context, the view owner and the
 * attachment gallery. The ML event builder reads the configuration from the context on each call
 * and gives every delegate it builds a new Logger tagged MLEventPlate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar

import android.content.Context
import javax.inject.Inject
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate

internal class CalendarDelegatesFactory @Inject constructor() {

    fun createInviteDelegate(
        activity: Context,
        snackBarHost: SnackbarHost,
        viewModelObtainer: ViewModelObtainer,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        attachGallery: AttachGallery
    ) = MailCalendarInviteDelegate(activity, plateViewOwner, attachGallery)

    /**
     * A fresh configuration read and a fresh logger come with each delegate built.
     */
    fun createMlEventDelegate(
        activity: Context,
        snackBarHost: SnackbarHost,
        viewModelObtainer: ViewModelObtainer,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner
    ) = MailCalendarMLEventDelegate(
        activity, snackBarHost, viewModelObtainer, plateOwner, plateViewOwner,
        ConfigurationRepository.from(activity).getConfiguration(), Logger("MLEventPlate")
    )
}
