/*
 * Registers a new account. Tapping the sign-up button shows a loading spinner on it and calls
 * registerUser. registerUser reads the form, builds a SignUpModel and, only if validation passes
 * and both passwords match, observes the registration LiveData from SignUpViewModel. A validation
 * failure or a password mismatch hides the progress again and sends nothing. A response also hides
 * the progress and shows a toast with its message or error. Only the MSG_SIGN_UP_SUCCESS message
 * saves the user and moves on, to a screen chosen by two stored preference keys. The view model
 * state is LOADING during the request and DONE after any response.
 */
package com.evreren.ba.ui.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.ilhasoft.support.validation.Validator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.activities.MainPage_Activity
import com.evreren.ba.api.APP_ID
import com.evreren.ba.api.MSG_SIGN_UP_SUCCESS
import com.evreren.ba.data.City
import com.evreren.ba.dataStructures.StaticData
import com.evreren.ba.databinding.FragmentSignUpBinding
import com.evreren.ba.model.SignUpModel
import com.evreren.ba.model.User
import com.evreren.ba.newActivities.PrefSettingAcitivity
import com.evreren.ba.utils.Helpers
import com.evreren.ba.utils.TinyDB
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : Fragment() {

    private lateinit var binding: FragmentSignUpBinding
    private val mViewModel: SignUpViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        viewLifecycleOwner.bindProgressButton(binding.signUp)
        // Progress is shown before validation runs, so each non-exception branch of registerUser
        // restores the "SIGN UP" text itself.
        binding.signUp.setOnClickListener {
            Helpers.makeProgressButton(binding.signUp, R.string.loading)
            registerUser()
        }
        return binding.root
    }

    private fun registerUser() {
        // Any exception thrown while reading fields or sending the request is only printed.
        try {
            val validator = Validator(binding)

            val name = binding.fullName.text.toString()
            val email = binding.email.text.toString()
            val phone = binding.phone.text.toString()
            // The dialing code is joined to the number with no separator: code "+92" and phone
            // "3001234567" give "+923001234567".
            val phoneFull = binding.phoneCode.text.toString() + phone
            val password = binding.password.text.toString()
            val cPassword = binding.confirmPassword.text.toString()
            // selectedItem is cast to City; a null item or one of another type throws and lands in
            // the catch below.
            val city = binding.spCity.selectedItem as City
            val cityId = city.id
            // A missing stored device token is sent as an empty string.
            val deviceToken = mViewModel.deviceToken ?: ""

            // The model is built before validation, so it exists even when the form is rejected;
            // it is sent only after both checks pass.
            val signUpOptions =
                SignUpModel(
                    name,
                    email,
                    0,
                    password,
                    phoneFull,
                    cityId,
                    "",
                    APP_ID,
                    deviceToken
                )

            if (validator.validate()) {
                // The passwords are compared as exact strings; a mismatch only sets an error on
                // the confirm field and contacts no server.
                if (password == cPassword) {
                    mViewModel.setSate(RequestState.LOADING)
                    mViewModel.registerNewUser(signUpOptions)
                        .observe(viewLifecycleOwner) { response ->
                            if (response.body != null) {
                                Toast.makeText(
                                    context,
                                    response.body?.message,
                                    Toast.LENGTH_SHORT
                                ).show()

                                binding.signUp.hideProgress("SIGN UP")

                                // A body with any other message still shows its toast but neither
                                // saves the user nor navigates; the profile update below happens
                                // in both cases.
                                if (response.body?.message == MSG_SIGN_UP_SUCCESS) {
                                    saveLoginAndNext(response.body!!)
                                }

                                // Fills the shared profile in StaticData with the entered name and
                                // the full phone number; the city argument is a fixed string.
                                StaticData.userProfile.Profile.setData(
                                    name,
                                    "",
                                    phoneFull,
                                    "Lahore"
                                )
                            } else {
                                binding.signUp.hideProgress("SIGN UP")
                                Toast.makeText(context, response.error?.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            mViewModel.setSate(RequestState.DONE)
                        }
                } else {
                    binding.signUp.hideProgress("SIGN UP")
                    binding.confirmPassword.error = "Passwords must match"
                }
            } else {
                binding.signUp.hideProgress("SIGN UP")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the user first, then routes by two stored ints. If both are non-zero it opens
     * MainPage_Activity, otherwise PrefSettingAcitivity; for example, University_key 5 with
     * Classkey 0 goes to preferences. The host activity is finished either way, so back does not
     * return to sign-up.
     */
    private fun saveLoginAndNext(user: User) {
        saveLogin(user)
        val universityKey =
            TinyDB.getInstance(requireContext()).getInt("University_key")
        val classKey =
            TinyDB.getInstance(requireContext()).getInt("Classkey")

        if (universityKey != 0 && classKey != 0) {
            startActivity(
                Intent(
                    activity,
                    MainPage_Activity::class.java
                )
            )
            // This branch null-checks activity, while the other branch uses requireActivity, which
            // throws if the fragment is detached.
            activity?.finish()
        } else {
            startActivity(
                Intent(
                    requireContext(),
                    PrefSettingAcitivity::class.java
                )
            )
            requireActivity().finish()
        }
    }

    private fun saveLogin(user: User) {
        mViewModel.saveUser(user)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding expressions use the view model only once this runs, after onCreateView.
        binding.viewModel = mViewModel
    }
}
