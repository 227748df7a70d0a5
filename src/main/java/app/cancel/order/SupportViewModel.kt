/*
 * Sends support requests and uploads attachment images, reporting both through one
 * ZendeskUploadState LiveData. sendRequest clears the state and hands the request to the
 * mail-support use case, passing this view model as its ResponseSupport. The use case then reports
 * back through onSent and setSending. uploadImages starts one upload per file and turns each
 * failure into a placeholder model with FileUploadMapper. It zips the results into a single
 * Uploaded list.
 */
package app.cancel.order

import androidx.lifecycle.MutableLiveData
import app.state.ZendeskUploadState
import app.usecases.CountriesUseCase
import app.usecases.MailSupportUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.ZendeskUploadFileModel
import com.velrevo.domain.models.user.User
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.io.File
import javax.inject.Inject
import zendesk.support.CreateRequest

class SupportViewModel @Inject constructor(
    private val mailSupportUC: MailSupportUseCase,
    private val countriesUC: CountriesUseCase,
    val responseSupportLiveData: MutableLiveData<ZendeskUploadState>
) : DisposableViewModel(), ResponseSupport {

    /**
     * onSent and setSending set value directly, so the use case must call them on the main thread.
     */
    override fun onSent() { responseSupportLiveData.value = ZendeskUploadState.Started }
    override fun setSending(sending: Boolean) {
        responseSupportLiveData.value = ZendeskUploadState.Toggled(sending)
    }

    fun getUser(): User = mailSupportUC.getUser()

    fun sendRequest(request: CreateRequest) {
        // Set with value, so sendRequest must be called on the main thread.
        responseSupportLiveData.value = ZendeskUploadState.Cleared
        mailSupportUC.sendRequest(request, this)
    }
    fun uploadImages(images: List<File>) {
        val imagesObservable = mutableListOf<Observable<Any>>()
        for (image in images) {
            // Each upload's own error is replaced here by a placeholder, so one failed file does
            // not fail the whole batch.
            imagesObservable.add(mailSupportUC.uploadFile(image).onErrorResumeNext(FileUploadMapper(image)))
        }
        // zip waits for one item from every upload and emits them together. With an empty images
        // list it completes without emitting, so Uploaded is not set. There is no subscribeOn or
        // observeOn, so the uploads' threads decide where these callbacks run.
        val disposable: Disposable = Observable.zip(imagesObservable) {
            it.asList()
        }
            .doOnSubscribe { responseSupportLiveData.postValue(ZendeskUploadState.Cleared) }
            .subscribe({ response ->
                val files = mutableListOf<ZendeskUploadFileModel>()
                // Placeholders are ZendeskUploadFileModel too, so they are kept. For example,
                // three images with one failed upload give three models, one with an empty second
                // field.
                response.forEach { item ->
                    if (item is ZendeskUploadFileModel)
                        files.add(item)
                }
                responseSupportLiveData.value = ZendeskUploadState.Uploaded(files)
            }, {
                // Each upload's error is already absorbed, so this runs only for errors arising
                // outside those streams. The empty completion and subscribe callbacks leave the
                // state untouched.
                responseSupportLiveData.value = ZendeskUploadState.Reset
            }, {}, {})
        addDisposable(disposable)
    }

    // Replaces a failed upload with a placeholder model named after the file.
    class FileUploadMapper(private val file: File) : Function<Throwable, Observable<Any>> {
        /**
         * Ignores the throwable and emits one model with the file's name and an empty second
         * field, so the zip still receives exactly one item for this file.
         */
        override fun apply(throwable: Throwable): Observable<Any> {
            val name = file.name
            return Observable.just<Any>(
                ZendeskUploadFileModel(name, "")
            )
        }
    }
}
