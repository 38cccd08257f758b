package ilmkidunya.evreren.com.onlinetestsquizzes.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evreren.ba.KotlinClasses.RequestState;
import com.evreren.ba.api.ResponseBody;
import com.evreren.ba.api.ResponseError;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs one Retrofit call as soon as it is made and holds its outcome: ResponseBody(body, null) on a
 * 2xx answer, ResponseBody(null, ResponseError(code, error body)) otherwise, and
 * ResponseBody(null, ResponseError(0, message)) when the call fails. getState() follows it with
 * LOADING, then DONE or ERROR; retry() runs the same call again.
 */
public class RetrofitLiveData<T> extends LiveData<ResponseBody<T>> {
    private final MutableLiveData<RequestState> state = new MutableLiveData<>();
    private Call<T> call;

    public RetrofitLiveData(Call<T> call) {
        this.call = call;
        enqueue();
    }

    public MutableLiveData<RequestState> getState() {
        return state;
    }

    public void retry() {
        call = call.clone();
        enqueue();
    }

    private void enqueue() {
        state.postValue(RequestState.LOADING);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                if (response.isSuccessful()) {
                    postValue(new ResponseBody<>(response.body(), null));
                    state.postValue(RequestState.DONE);
                } else {
                    postValue(new ResponseBody<T>(null, new ResponseError(response.code(), errorText(response))));
                    state.postValue(RequestState.ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> c, @NonNull Throwable t) {
                postValue(new ResponseBody<T>(null, new ResponseError(0, String.valueOf(t.getLocalizedMessage()))));
                state.postValue(RequestState.ERROR);
            }
        });
    }

    private static String errorText(Response<?> response) {
        try {
            return response.errorBody() != null ? response.errorBody().string() : response.message();
        } catch (IOException e) {
            return response.message();
        }
    }
}
