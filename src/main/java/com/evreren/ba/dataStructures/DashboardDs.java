/*
 * Holds a list of StreamItem under stream and provides toString for display.
 */
package com.evreren.ba.dataStructures;

import java.util.List;

public class DashboardDs {
    private List<StreamItem> stream ;

    public void setStream(List<StreamItem> stream){
        this.stream = stream;
    }
    public List<StreamItem> getStream(){
        return stream;
    }

    /**
     * A null list renders as DashboardDs{stream = 'null'}; otherwise the list's own toString fills
     * the quotes.
     */
    @Override
    public String toString(){
        return
                "DashboardDs{" +
                        "stream = '" + stream + '\'' +
                        "}";
    }
}
