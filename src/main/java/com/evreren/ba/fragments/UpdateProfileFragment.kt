/*
 * Lets the user edit their full name, phone and city, optionally pick a profile picture, and
 * submit everything through UpdateProfileViewModel. A picked image must pass a size check; it is
 * then copied into the app cache directory, and that copy is kept in mImage until submit sends it,
 * while Glide previews the original URI. On submit the form must validate. The view model state is
 * set to LOADING, and the result observed from the returned LiveData is shown in a toast. Only the
 * exact message "Profile Updated" saves the user, opens MainPage_Activity and finishes this
 * activity; the state goes back to DONE after every result.
 */
package com.evreren.ba.fragments

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import br.com.ilhasoft.support.validation.Validator
import com.bumptech.glide.Glide
import com.github.razir.progressbutton.bindProgressButton
import com.jaiselrahman.filepicker.model.MediaFile
import com.evreren.ba.R
import com.evreren.ba.activities.MainPage_Activity
import com.evreren.ba.api.MAX_FILE_SIZE
import com.evreren.ba.data.City
import com.evreren.ba.databinding.FragmentUpdateProfileBinding
import com.evreren.ba.utils.FilePicker
import com.evreren.ba.utils.Helpers
import com.evreren.ba.KotlinClasses.RequestState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class UpdateProfileFragment : Fragment() {

    private lateinit var binding: FragmentUpdateProfileBinding

    /**
     * Stays null until a picture is picked and copied, and is then sent as null, so an update
     * without a new picture passes no file.
     */
    private var mImage: File? = null
    val mViewModel: UpdateProfileViewModel by lazy {
        getViewModel(clazz = UpdateProfileViewModel::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = this

        binding.memberImage.setOnClickListener{
            // 1893 is the request code that onActivityResult checks to recognise this picker's
            // result.
            FilePicker(this).start(1893)
        }
        viewLifecycleOwner.bindProgressButton(binding.updateProfile)
        binding.updateProfile.setOnClickListener {
            updateProfile()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Layout expressions receive the view model only from this point, after onCreateView has
        // built the binding.
        binding.viewModel = mViewModel
    }

    private fun updateProfile() {
        val validator = Validator(binding)
        val fullName = binding.fullName.text.toString()
        val phone = binding.phone.text.toString()
        // The code and the number are joined with no separator, so "+92" and "3001234567" become
        // "+923001234567".
        val phoneNumber = binding.phoneCode.text.toString() + phone
        // The spinner's first entry is the view model's placeholder City with id 0.
        val city = binding.spCity.selectedItem as City
        val cityId = city.id

        if (validator.validate()) {
            Helpers.makeProgressButton(binding.updateProfile,R.string.updating)
            mViewModel.setSate(RequestState.LOADING)

            // Each tap that passes validation starts a new request and adds a new observer for it.
            mViewModel.updateProfile(fullName,phoneNumber,cityId,mImage)
                    .observe(viewLifecycleOwner, Observer {
                        if (it.body != null){
                            Toast.makeText(context,it.body?.message,Toast.LENGTH_SHORT).show()
                            // Any other body message is only shown in the toast and leaves the
                            // user on this screen.
                            if (it.body?.message == "Profile Updated"){
                                mViewModel.saveUser(it.body!!)
                                startActivity(Intent(requireActivity(),MainPage_Activity::class.java))
                                requireActivity().finish()
                            }
                        }else{
                            Toast.makeText(context,it.error?.message,Toast.LENGTH_SHORT).show()
                        }
                        // Runs for both the success branch and the error branch.
                        mViewModel.setSate(RequestState.DONE)
                    })
        }
    }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1893){
            val files = data?.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
            // A cancelled or empty pick keeps any previously chosen image.
            if (files.isNullOrEmpty()) return

            val file = files[0]

            // Only the first picked file is used, and a size exactly equal to MAX_FILE_SIZE is
            // also rejected.
            if (file.size >= MAX_FILE_SIZE) {
                Toast.makeText(context, "File size must be less than 4 MB", Toast.LENGTH_SHORT).show()
                return
            }

            // If the copy fails, mImage becomes null even though the preview below still shows the
            // picked picture.
            mImage = createSelectedFileCopy(file.uri,context!!)
            Glide.with(this)
                .load(file.uri)
                .into(binding.memberImage)
        }
    }

    // Copies the picked content into the cache directory so it can be uploaded as a file
    fun createSelectedFileCopy(uri: Uri, context: Context): File? {
        // On versions below KITKAT no descriptor is opened, so the method returns null.
        val parcelFileDescriptor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            context.getContentResolver().openFileDescriptor(uri, "r", null)
        else
            null

        if (parcelFileDescriptor != null) {
            val cacheDir = context.cacheDir
            // File(...).name keeps only the last path segment of the display name, so "a/b.jpg"
            // gives "b.jpg". An existing cache file with that name is overwritten.
            val copy = File(cacheDir, File(getFileName(context.contentResolver, uri,context)).name)
            // Rejects names that resolve outside the cache directory, such as "..", whose
            // canonical path is the cache's parent directory.
            if (!copy.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                parcelFileDescriptor.close()
                return null
            }
            val inputStream = FileInputStream(parcelFileDescriptor.fileDescriptor)
            val outputStream = FileOutputStream(copy)
            // The nested use calls close all three resources even if copyTo throws.
            parcelFileDescriptor.use { inputStream.use { outputStream.use { inputStream.copyTo(outputStream) } } }
            return copy
        }
        return null
    }

    /**
     * The context is used only for the extension fallback.
     */
    private fun getFileName(contentResolver: ContentResolver, fileUri: Uri,context: Context): String {
        val cursor: Cursor? = contentResolver.query(fileUri, null, null, null, null)
        // A null cursor yields an empty name.
        var result: String = if (cursor != null) {
            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            // When the provider gives no display name, the name becomes the current Unix seconds
            // plus the extension from Helpers.getFileExtension.
            val name = cursor.getString(nameIndex) ?:(getFileName() + "." + Helpers.getFileExtension(fileUri,context))
            cursor.close()
            name
        }else{
            ""
        }
        return result
    }

    /**
     * The value is whole Unix seconds, so 1700000000123 ms gives "1700000000", and two calls
     * within the same second return the same name.
     */
    fun getFileName(): String{
        return (System.currentTimeMillis()/1000).toString()
    }

}
