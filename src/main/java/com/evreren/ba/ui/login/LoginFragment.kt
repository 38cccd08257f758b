/*
 * Runs the login screen, which offers email-and-password, Facebook and Google sign-in. Password
 * login validates the bound form, calls the view model and observes the LiveData it returns.
 * Social logins are started from button clicks, and their results come back through
 * onActivityResult; the check field picks which provider handles that result. Successful routes
 * end in saveLoginAndNext, which stores the user and opens either the main page or the preference
 * screen. The binding is created in onCreateView, and onActivityCreated relies on it when it
 * attaches the view model and observers.
 */
package com.evreren.ba.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import br.com.ilhasoft.support.validation.Validator
import com.facebook.FacebookSdk
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.activities.MainPage_Activity
import com.evreren.ba.api.MSG_LOGIN_SUCCESS
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.dataStructures.SocialResponse
import com.evreren.ba.databinding.FragmentLoginBinding
import com.evreren.ba.model.Profile
import com.evreren.ba.model.User
import com.evreren.ba.newActivities.PrefSettingAcitivity
import com.evreren.ba.utils.Helpers
import com.evreren.ba.utils.TinyDB
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView. Every handler and observer reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentLoginBinding

    /**
     * Resolved through Koin on first access rather than at construction, so it is created only
     * once the fragment is in use.
     */
    private val mViewModel: LoginViewModel by lazy {
        getViewModel<LoginViewModel>()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // The lifecycle owner lets bound LiveData update the layout, and onViewClick sends the
        // sign-up, login and forgot-password clicks to onClick below.
        binding.lifecycleOwner = this
        binding.onViewClick = this
        // Ties btnLogin's progress drawable to the view lifecycle, which the progress-button
        // library requires before it shows progress on that button.
        viewLifecycleOwner.bindProgressButton(binding.btnLogin)

        binding.fbLogin.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                Helpers.makeProgressButton(binding.fbLogin,R.string.loading)
                // Setting check to 1 makes onActivityResult forward the result to the Facebook
                // callback manager. The visible button only configures the btnFb button and clicks
                // it in code, so the Facebook result returns to this fragment.
                check = 1
                binding.btnFb.setFragment(this@LoginFragment)
                binding.btnFb.setReadPermissions("email", "public_profile")
                binding.btnFb.callOnClick()
            }
        })

        binding.btnGmailLogin.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                Helpers.makeProgressButton(binding.btnGmailLogin,R.string.loading)
                // Setting check to 2 makes onActivityResult parse a Google result instead. A new
                // client that requests an ID token and the email is built on every press.
                check = 2
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(webClientId)
                    .requestEmail()
                    .build()
                mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
                val signInIntent: Intent = mGoogleSignInClient!!.getSignInIntent()
                // The result comes back to onActivityResult with RC_SIGN_IN as its request code.
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }
        })

        return binding.root
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.txt_sign_up -> {
                gotoSignUp()
            }
            R.id.btn_login -> {
                loginUser()
            }
            R.id.forgot_password -> {
                gotoPasswordRecovery()
            }
        }
    }

    private fun loginUser(){
        try {
            // If any bound field fails validation, no request is sent and the button keeps its
            // label.
            if (Validator(binding).validate()){

                Helpers.makeProgressButton(binding.btnLogin,R.string.loading)

                mViewModel.setSate(RequestState.LOADING)

                // Each press registers another observer on the LiveData that loginUser returns,
                // and that observer lives until the view is destroyed.
                mViewModel.loginUser(binding.email.text.toString(),binding.password.text.toString()).observe(viewLifecycleOwner,object : Observer<ResponseBody<User?>>{
                    override fun onChanged(it: ResponseBody<User?>) {

                        // Any response moves the state to DONE, which also makes the state
                        // observer in initViewModel restore the social buttons' labels.
                        mViewModel.setSate(RequestState.DONE)

                        if (it.body != null){
                            Toast.makeText(context,""+it.body!!.message,Toast.LENGTH_SHORT).show()
                            binding.btnLogin.hideProgress("LOGIN")

                            // Every body message is shown in a toast, but only MSG_LOGIN_SUCCESS
                            // moves on, so any other message leaves the user on this screen.
                            if (it.body!!.message == MSG_LOGIN_SUCCESS){
                                saveLoginAndNext(it.body!!)
                            }

                        }else{
                            binding.btnLogin.hideProgress("LOGIN")
                            Toast.makeText(context,""+it.error?.message,Toast.LENGTH_SHORT).show()
                        }

                    }


                })
            }

        }catch (ex:Exception){

            // An exception from validation or from starting the request is only printed.
            ex.printStackTrace()
        }

    }

    private fun saveLoginAndNext(user: User) {
        mViewModel.saveUser(user)

        // Both keys must be non-zero to skip the preference screen. For example, University_key 3
        // with Classkey 0 still opens PrefSettingAcitivity.
        val University_key=TinyDB.getInstance(requireContext()).getInt("University_key")
        val Classkey=TinyDB.getInstance(requireContext()).getInt("Classkey")


        // Without saved preferences the user has to pick them first
        if (University_key!=0 && Classkey!=0 )
        {
            startActivity(Intent(requireContext(), MainPage_Activity::class.java))
            // In both branches the host activity is finished, so Back does not return to the login
            // screen.
            requireActivity().finish()
        }else{
            startActivity(Intent(requireContext(), PrefSettingAcitivity::class.java))
            requireActivity().finish()

        }

    }

    private fun gotoPasswordRecovery(){
        val directions = LoginFragmentDirections.actionLoginFragmentToRecoverPasswordFragment()
        // Uses the generated navigation directions from the fragment's nav graph.
        binding.root.findNavController().navigate(directions)
    }

    private fun gotoSignUp(){
        val directions = LoginFragmentDirections.actionLoginFragmentToSignUpFragment()
        binding.root.findNavController().navigate(directions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already set when the view model and
        // observers are attached.
        binding.viewModel = mViewModel
        initViewModel()
    }

    private fun initViewModel() {
        // Turns a non-null social response into a User with an empty first field and false,
        // wrapping a Profile. The name is joined with a space, so "A" and "B" become "A B".
        val observer = Observer<SocialResponse?>() {
            if (it != null) {

                val name="${it.firstName} ${it.lastName}"
                var profile= Profile(it.email,0,"",it.photo,"",name,it.userId,"",it.photo,"",0,0,it.sourceID,it.membertypeID)
                val user=User("",false,profile)

                saveLoginAndNext(user)

            }
        }

        mViewModel.facebookLoginLiveData.observe(viewLifecycleOwner, observer)
        // A sign-in that ends without a user (cancelled, failed) gives the buttons their labels back
        mViewModel.state.observe(viewLifecycleOwner) {
            if (it != RequestState.LOADING) {
                binding.fbLogin.hideProgress("Social sign-in")
                binding.btnGmailLogin.hideProgress("Mail account sign-in")
            }
        }
    }


    /**
     * The request code that is passed to startActivityForResult and compared again in
     * onActivityResult.
     */
    var RC_SIGN_IN = 0
    // 1 = Facebook login, 2 = Google login
    var check = 1
    /**
     * Replaced on every Google button press.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * These fields are filled by handleSignInResult, with fallback values for missing account
     * fields.
     */
    var first_name=""
    var last_name=""
    var email=""
    var gmailId=""
    var image_url=""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // check holds the provider whose button was pressed last. Only the Facebook branch passes
        // the result on to super.
        if(check==1)
        {
            mViewModel.callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
        if(check==2)
        {
            if (requestCode == RC_SIGN_IN) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)

            }
            else {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong!!!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    @SuppressLint("SetTextI18n")
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and the catch
            // below handles it.
            val account: GoogleSignInAccount = completedTask.getResult(ApiException::class.java)!!
            account.givenName
            // A null or empty given name becomes "Name", while family name and id become empty.
            // Email and photo fall back to fixed defaults.
            first_name = if (account.givenName.isNullOrEmpty()) "Name" else account.givenName!!
            last_name = if (account.familyName.isNullOrEmpty()) "" else account.familyName!!
            email = if (account.email.isNullOrEmpty()) "user@mail.example" else account.email!!
            gmailId = if (account.id.isNullOrEmpty()) "" else account.id!!
            image_url = if (account.photoUrl?.toString().isNullOrEmpty()) "https://cdn.example/profilepic/default.png" else account.photoUrl.toString();

            mViewModel.socialLogin(first_name,last_name,email,image_url,1,1);

        } catch (e: ApiException) {
            Toast.makeText(requireContext(), "something went wrong", Toast.LENGTH_LONG).show()
            // Setting DONE lets the state observer restore the social buttons' labels after a
            // failed Google sign-in.
            mViewModel.setSate(RequestState.DONE)
        }
    }


}
