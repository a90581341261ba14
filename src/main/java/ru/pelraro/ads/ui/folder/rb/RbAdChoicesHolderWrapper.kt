/*
 * A FolderBannerHolder on the wrapped holder's own item view, keeping the wrapped holder reachable
 * for callers.
 */
package ru.pelraro.ads.ui.folder.rb

import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder

class RbAdChoicesHolderWrapper(val wrappedHolder: FolderBannerHolder, actionListener: BannerActionListener) :
    FolderBannerHolder(wrappedHolder.itemView, actionListener)
