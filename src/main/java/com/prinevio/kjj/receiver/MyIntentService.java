package com.prinevio.kjj.receiver;

/**
 * The service that BaseApplication.initSdk hands to the push SDK for its callbacks. The push SDK is
 * a service not reached here (its stand-in never registers and never calls back), so this class
 * only names the service.
 */
public class MyIntentService {
}
