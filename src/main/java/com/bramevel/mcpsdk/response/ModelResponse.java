/*
 * Fixes the generic response's payload type to TaskInfo, so getData returns it without a cast.
 */
package com.bramevel.mcpsdk.response;

import com.bramevel.mcpsdk.model.TaskInfo;

public class ModelResponse extends BaseResponse<TaskInfo> {}
