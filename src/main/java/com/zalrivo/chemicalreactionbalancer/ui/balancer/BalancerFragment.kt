/*
 * Screen that reads reactants and products from two text fields, joins them into one equation for
 * Balancer.balance, shows the result and appends it to the stored history through extraFuntions. A
 * field left empty gets a red hint and a shake animation. A failed balance hides the answer and
 * shows a toast. A long press on the button clears both fields and the answer, with a shake and a
 * short vibration. Tapping a field turns its hint back to gray. Views are looked up by id on each
 * event and are not cached.
 */
package com.zalrivo.chemicalreactionbalancer.ui.balancer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.zalrivo.chemicalreactionbalancer.R
import com.zalrivo.chemicalreactionbalancer.extraFuntions

class BalancerFragment : Fragment() {

    private lateinit var balancerViewModel: BalancerViewModel
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        balancerViewModel =
            ViewModelProviders.of(this).get(BalancerViewModel::class.java)
        val root =  inflater.inflate(R.layout.fragment_balancer, container, false)


        // Balance Button
        root.findViewById<Button>(R.id.balance_button).setOnClickListener{

            // Reactants and products detection
            var rea = requireView().findViewById<EditText>(R.id.reactants_entry).text.toString().trim()
            var pro = requireView().findViewById<EditText>(R.id.products_entry).text.toString().trim()

            // The two emptiness checks run independently, so when both fields are blank both are
            // marked at once. The input was trimmed, so text made only of whitespace counts as
            // empty.
            if(rea==""){
                requireView().findViewById<EditText>(R.id.reactants_entry).setHintTextColor(Color.RED)
                // let only runs the animation while the fragment still has an activity.
                activity?.applicationContext?.let{
                    val startAnimation = AnimationUtils.loadAnimation(activity?.applicationContext,R.anim.shake)
                    requireView().findViewById<EditText>(R.id.reactants_entry).startAnimation(startAnimation)
                }
            }

            if(pro=="") {
                requireView().findViewById<EditText>(R.id.products_entry).setHintTextColor(Color.RED)
                activity?.applicationContext?.let {
                    val startAnimation = AnimationUtils.loadAnimation(activity?.applicationContext, R.anim.shake)
                    requireView().findViewById<EditText>(R.id.products_entry).startAnimation(startAnimation)
                }
            }
            // Hints go back to gray only once both fields hold text.
            if(rea != "" && pro != ""){
                requireView().findViewById<EditText>(R.id.products_entry).setHintTextColor(Color.GRAY)
                requireView().findViewById<EditText>(R.id.reactants_entry).setHintTextColor(Color.GRAY)
                // Balancing and ans display work
                try {
                    // Reactants and products are joined with "=": for example, "H2+O2" and "H2O"
                    // become "H2+O2=H2O". Any exception from balancing goes to the catch below.
                    val ans = Balancer.balance("$rea=$pro")
                    requireView().findViewById<TextView>(R.id.ans_display).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.ans_display).text = ans

                    // Only successful results are recorded. Nothing is written when balance
                    // throws.
                    activity?.applicationContext?.let { extraFuntions.dumpRecord(it,ans) }

                } catch (e: Exception){
                    // INVISIBLE hides any earlier answer but keeps its layout space.
                    requireView().findViewById<TextView>(R.id.ans_display).visibility = View.INVISIBLE
                    activity?.applicationContext?.let { extraFuntions.myToast(it,"Please check the equations") }
                }

            }
        }
        root.findViewById<Button>(R.id.balance_button).setOnLongClickListener {

            activity?.applicationContext?.let {
                val startAnimation = AnimationUtils.loadAnimation(activity?.applicationContext,R.anim.shake)
                requireView().findViewById<Button>(R.id.balance_button).startAnimation(startAnimation)
            }
            vibratePhone()
            requireView().findViewById<EditText>(R.id.reactants_entry).setText("")
            requireView().findViewById<EditText>(R.id.products_entry).setText("")
            requireView().findViewById<TextView>(R.id.ans_display).setText("")
            requireView().findViewById<TextView>(R.id.ans_display).visibility = View.INVISIBLE
            // Returning true consumes the long press, so the click listener does not also run and
            // balance.
            true
        }

        // Equation Entry Work
        root.findViewById<EditText>(R.id.reactants_entry).setOnClickListener{
            requireView().findViewById<EditText>(R.id.reactants_entry).setHintTextColor(Color.GRAY)
        }
        root.findViewById<EditText>(R.id.products_entry).setOnClickListener{
            requireView().findViewById<EditText>(R.id.products_entry).setHintTextColor(Color.GRAY)

        }
        // The cast expects the host to be an AppCompatActivity, as MainActivity is.
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.title = "Balancer"
        return root
    }
    /**
     * Declared as a Fragment extension inside the class and called on this fragment. The empty
     * catch swallows any error, including a failed cast when no vibrator service is returned.
     */
    fun Fragment.vibratePhone() {
        try {
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Vibrates once for 50 ms at amplitude 10 on the 1 to 255 scale. Below API 26
                // nothing happens.
                vibrator.vibrate(VibrationEffect.createOneShot(50,10))
            }
        }catch (e: Exception){

        }
    }
}
