package com.garrilix.common.bean

/** Untyped response payload; callers read no fields of it. */
class BaseRequestModel
