/*
 * Callbacks a follow list sends to its host: open the row at pos within the given list, or
 * unfollow the row at pos.
 */
package com.drararo.callbacks;

import com.drararo.model.followapiresponse.PayloadFollowListApiResponse;

import java.util.List;

public interface OnFollowListener {
    void setOnItemClick(int pos, List<PayloadFollowListApiResponse> payloadArrayList);

    void setUnFollow(int pos);
}
