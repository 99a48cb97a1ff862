package com.gardelia.aiteacher.response;

public class VideoInfoResponse {


    /**
     * title : 手机文件_0000009a10
     * videoid : 863883af6ffcfd71fe090c9ca0c70102
     * size : 159414350
     * duration : 941.1
     * audioName : null
     * status : SUCCESS
     */

    public String title;
    public String url;
    public String videoid;
    /**
     * Numbers come as strings, e.g. size 159414350 and duration 941.1; parse before arithmetic.
     */
    public String size;
    public String duration;
    /**
     * Object because the sample value is null.
     */
    public Object audioName;
    public String status;
}
