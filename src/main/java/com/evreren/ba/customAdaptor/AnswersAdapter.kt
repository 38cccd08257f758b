/*
 * Shows a question's answer options in a RecyclerView, either as radio buttons or as images with a
 * caption, depending on the layout resource passed in. A row click goes to the listener set
 * through setItemClickListener, and then the whole list is redrawn, so the highlights are rebuilt
 * from each Answers object's isSelected and isCorrect flags. In prep mode, a wrong pick and, once
 * anything is picked, the correct answer are highlighted. View mode highlights every correct
 * answer that was not picked.
 */
package com.evreren.ba.customAdaptor

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evreren.ba.KotlinClasses.dashboard.ViewBinder
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Answers

class AnswersAdapter(
    private val answers: List<Answers>,
    private val isViewMode: Boolean,
    private val isPrepMode: Boolean,
    private val layout: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once when the adapter is created, so it matches the list size at that time; index 0
     * gives "A" and index 2 gives "C".
     */
    private val optionsDefaultValues = getOptionsText()

    /**
     * Because this is lateinit, tapping a row before setItemClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnListItemClickListener<Answers>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        // Any layout other than the radio-button one gets image holders; onBindViewHolder casts
        // using the same test, so the two checks must stay in step.
        return if (layout == R.layout.item_radio_button_list)
            AnswerVH(view) else AnswerImageVH(view)
    }

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (layout == R.layout.item_radio_button_list) {
            val anwserVH = holder as AnswersAdapter.AnswerVH
            anwserVH.bind(this.answers[position])
            // The position is captured at bind time. The following notifyDataSetChanged rebinds
            // every row, so flags changed by the listener show up on all options, not just the
            // tapped one.
            anwserVH.itemView.setOnClickListener {
                listener.onItemClick(this.answers[position], position)
                notifyDataSetChanged()
            }
        } else {
            val imageVH = (holder as AnswersAdapter.AnswerImageVH)
            imageVH.bind(answers[position])
            imageVH.itemView.setOnClickListener {
                listener.onItemClick(answers[position], position)
                notifyDataSetChanged()
            }
        }
    }

    fun setItemClickListener(listener: OnListItemClickListener<Answers>) {
        this.listener = listener
    }

    /**
     * Only redraws every row, so each bind reads the current isSelected flags.
     */
    fun setSelectedPosition(currentPos: Int) {
        notifyDataSetChanged()
    }

    /**
     * Returns true at the first answer flagged as selected and false for an empty list; prep mode
     * uses it to reveal the correct answer only after a choice.
     */
    private fun isAnySelected(): Boolean {
        answers.forEach {
            if (it.isSelected)
                return true
        }
        return false
    }

    /**
     * Gives one capital letter per answer, counting up from 'A'; with more than 26 answers the
     * codes continue past 'Z' into '[' and onward.
     */
    private fun getOptionsText(): List<String> {
        val list = ArrayList<String>()
        var alphaAscii = 'A'.code
        answers.forEach { answer ->
            list.add(alphaAscii.toChar().toString())
            alphaAscii++
        }
        return list
    }

    inner class AnswerVH(val view: View) : RecyclerView.ViewHolder(view), ViewBinder<Answers> {

        private val mOption = view.findViewById<RadioButton>(R.id.option)
        // The layout's own look, put back on every bind before any marking
        private val defaultBackground = mOption.background
        private val defaultTextColors = mOption.textColors

        override fun bind(item: Answers) {
            // Holders are recycled, so without this reset a row once marked wrong would keep that
            // background and white text when it is bound to another answer.
            mOption.background = defaultBackground
            mOption.setTextColor(defaultTextColors)

            if (item.answerDescription.isNullOrEmpty()) {
                // adapterPosition indexes the letter list, so an empty description at position 1
                // reads "(B)".
                mOption.text = "(" + optionsDefaultValues.get(adapterPosition) + ")"
            } else {
                mOption.text = item.answerDescription
            }
            mOption.isChecked = item.isSelected

            // Worked case: the user picked B but C is correct. B gets the wrong background, C gets
            // the correct one, and A stays plain; before any pick, nothing is marked.
            if (isPrepMode) {
                if (mOption.isChecked && !item.isCorrect) // bg_wrong_answer
                    setStyle(mOption, R.drawable.bg_wrong_answer)
                else if (isAnySelected() && !mOption.isChecked && item.isCorrect) // bg_correct_answer
                    setStyle(mOption, R.drawable.bg_correct_answer)
            }

            // Checked after prep mode, so with both flags set, an unpicked correct answer is
            // styled here as well.
            if (isViewMode) {
                if (!mOption.isChecked) {
                    if (item.isCorrect) // bg_correct_answer
                        setStyle(mOption, R.drawable.bg_correct_answer)
                }
            }
        }
    }

    inner class AnswerImageVH(val view: View) : RecyclerView.ViewHolder(view), ViewBinder<Answers> {

        private val mAnswerImage: ImageView = view.findViewById(R.id.img_option)
        private val imageDesc: TextView = view.findViewById(R.id.txt_option)

        override fun bind(item: Answers) {
            mAnswerImage.isSelected = item.isSelected

            // Glide loads item.answerImage asynchronously into the option's ImageView.
            Glide.with(this.view).load(item.answerImage).into(mAnswerImage)

            if (item.answerDescription.isNullOrEmpty()) {
                imageDesc.text = "(" + optionsDefaultValues.get(adapterPosition) + ")"
            } else {
                imageDesc.text = item.answerDescription
            }

            // If item is selected change bg
            if (mAnswerImage.isSelected) {
                // This if/else sets a background on every bind, which clears marks left on a
                // recycled holder.
                setBackground(mAnswerImage,R.drawable.bg_selected_item)
            } else {
                setBackground(mAnswerImage,R.drawable.bg_radio_btn)
            }

            // Is Prep Mode
            if (isPrepMode) {
                // Image rows use the outlined wrong background and reuse the selected-item look to
                // show the correct answer.
                if (mAnswerImage.isSelected && !item.isCorrect)// bg_wrong_answer_outlined
                    setBackground(mAnswerImage,R.drawable.bg_wrong_answer_outlined)
                else if (isAnySelected() && !mAnswerImage.isSelected && item.isCorrect)// bg_selected_item
                    setBackground(mAnswerImage, R.drawable.bg_selected_item)
            }

            // Is View Solution Mode
             if (isViewMode) {
                if (!mAnswerImage.isSelected) {
                    if (item.isCorrect)
                        setBackground(mAnswerImage, R.drawable.bg_selected_item)
                }
            }
        }
    }

    /**
     * Sets a background plus white text; the reset at the start of AnswerVH.bind undoes both.
     */
    private fun setStyle(radio: RadioButton, background: Int) {
        setBackground(radio, background)
        radio.setTextColor(Color.WHITE)
    }

    // Uses setBackgroundDrawable below API 21
    private fun setBackground(view: View, background: Int) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.background = ContextCompat.getDrawable(view.context,background)
        } else {
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.context,background))
        }
    }
}
