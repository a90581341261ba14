/*
 * Shows actions as grid cells with an icon and a title, and reports the type of a tapped action.
 * Each bind first restores the cell's background and text colors, captured when its holder was
 * created. Only then does it apply any highlight, so a recycled cell never keeps the styling of
 * the action it showed before.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

class GridActionsAdapter(private val context: Context, private val listener: ItemClickListener) :
    RecyclerView.Adapter<GridActionsAdapter.ActionHolder>() {

    private var actions: List<Action> = emptyList()

    /**
     * Replaces the list and redraws every cell.
     */
    fun setActions(actions: List<Action>) {
        this.actions = actions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActionHolder(LayoutInflater.from(context).inflate(R.layout.new_action_grid_item, parent, false))

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val action = actions[position]
        with(holder.itemView) {
            // Gives the cell the action's view id, so a lookup by that id finds this action's
            // cell.
            id = action.viewId
            findViewById<ImageView>(R.id.action_icon).setImageResource(action.iconResId)
            val title = findViewById<TextView>(R.id.action_name)
            title.setText(action.titleResId)
            // The reset comes before the highlight check because holders are recycled. Without it,
            // a plain action bound into a cell that showed a highlighted one would keep that
            // background and color.
            background = holder.defaultBackground
            title.setTextColor(holder.defaultTextColors)
            // Highlighting needs both the flag and a nonzero background resource; with
            // backgroundResId 0 a highlighted action looks plain.
            if (action.isHighlighted && action.backgroundResId != 0) {
                setBackgroundResource(action.backgroundResId)
                val color = TypedValue()
                // With resolveRefs true, references are followed to the final value. If the theme
                // lacks the attribute, the default colors stay.
                if (context.theme.resolveAttribute(action.colorAttr, color, true)) title.setTextColor(color.data)
            }
            setOnClickListener { listener.onActionSelected(action.type) }
        }
    }

    class ActionHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Captured once from the freshly inflated layout and reused as the reset values on every
         * bind.
         */
        val defaultBackground = view.background
        val defaultTextColors = view.findViewById<TextView>(R.id.action_name).textColors
    }

    interface ItemClickListener {
        fun onActionSelected(actionType: ActionType)
    }
}
