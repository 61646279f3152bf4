package com.data.bean
class VersionRequest
