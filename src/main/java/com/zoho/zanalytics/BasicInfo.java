package com.zoho.zanalytics;

/**
 * Base of the records kept about the app's use (Api); it holds nothing of its own.
 */
class BasicInfo {
}
