/*
 * Holds one Integer in LiveData so fragments that get this ViewModel from the same activity can
 * observe it; setContentData uses setValue, so call it on the main thread.
 */
package cn.elrolor.app.main.mine.party.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PartDynamicViewModel extends ViewModel
{

    private MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();


    public void setContentData(int number)
    {
        mutableLiveData.setValue(number);
    }

    public MutableLiveData getContentData()
    {
        return mutableLiveData;
    }

}
