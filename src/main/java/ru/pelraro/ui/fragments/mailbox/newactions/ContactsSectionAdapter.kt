/*
 * Lists contacts as text rows followed by one fixed address-book row. Taps are reported with the
 * tapped model and its adapter position. The last row reports the shared ADDRESS_BOOK model
 * instead of a contact.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import ru.pelraro.ui.popup.email.ContactModel

class ContactsSectionAdapter(private val context: Context, private val listener: ItemClickListener) :
    RecyclerView.Adapter<ContactsSectionAdapter.ContactHolder>() {

    private var contacts: List<ContactModel> = emptyList()

    /**
     * Replaces the whole list and redraws every row, as no diff is computed.
     */
    fun setContacts(contacts: List<ContactModel>, emailToMyselfStyle: EmailToMyselfStyle?) {
        this.contacts = contacts
        notifyDataSetChanged()
    }

    /**
     * One extra row for the address book: 3 contacts give 4 rows, and an empty list still gives 1.
     */
    override fun getItemCount(): Int = contacts.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactHolder(LayoutInflater.from(context).inflate(R.layout.new_actions_contact_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        // getOrNull returns null only for the extra last position, which then shows the
        // address-book label.
        val contact = contacts.getOrNull(position)
        holder.name.text = contact?.name ?: context.getString(R.string.options_address_book)
        // The position is read when the click happens, so it reflects the row's current place
        // rather than where it was bound.
        holder.name.setOnClickListener { listener.onContactClick(contact ?: ADDRESS_BOOK, holder.bindingAdapterPosition) }
    }

    class ContactHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    companion object {
        /** The row's last entry, after the contacts: it opens the address book. */
        val ADDRESS_BOOK = ContactModel("", "")
    }

    interface ItemClickListener {
        fun onContactClick(contact: ContactModel, position: Int)
    }
}
