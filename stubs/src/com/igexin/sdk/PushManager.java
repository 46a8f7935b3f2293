// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Push is a service not reached from here: nothing arrives by itself. Once initialized with a registered
 * service, a run hands it a client id or a message through {@link #assignClientId} and {@link #deliverMessage},
 * which call the service's callbacks as the SDK would; before that nothing is delivered.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> serviceClass;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** The client id assigned to this device, null until one is. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** False: the alias is not bound. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    /** The push service assigns this device its client id: the service hears the id and that it is online. */
    public void assignClientId(String clientId) {
        GTIntentService service = service();
        if (service != null) {
            this.clientId = clientId;
            service.onReceiveClientId(context, clientId);
            service.onReceiveOnlineState(context, true);
        }
    }

    /** A pass-through message with this payload reaches the device. */
    public void deliverMessage(byte[] payload) {
        GTIntentService service = service();
        if (service != null) {
            service.onReceiveMessageData(context, new GTTransmitMessage(payload));
        }
    }

    /** A new instance of the registered service, as the SDK starts it for each callback; null before initialize. */
    private GTIntentService service() {
        if (context == null || serviceClass == null) {
            return null;
        }
        try {
            return (GTIntentService) serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
