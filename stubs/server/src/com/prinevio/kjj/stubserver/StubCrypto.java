/*
 * Decrypts a Base64 request value by cutting the decoded bytes into 256-byte chunks, decrypting
 * each with RSA/ECB/PKCS1Padding under the PKCS#8 private key held in this class, and joining the
 * plaintexts as UTF-8 text.
 */
package com.prinevio.kjj.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's own server (not to be had here): reads the request field "data", which the
 * app encrypts with the public half of this key pair (utils/RSAUtil) in RSA/ECB/PKCS1Padding blocks.
 * The private key lives only here.
 */
final class StubCrypto {
    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC54xW7jUVilcfkMOKOx+3w1HZ4qmHGeJllDUChQALbQVd7xRIGB7BsXwl/O3qb3oLTrBrLgTSOgvOfeNXyox4XhT2sF41l5pi+eOuW6kcSglNQ3/vMHCbXa7zM7p1fCKpVJM4hQJbaB3bhmOq2LK0IQTKUi3bEy8GxqEdRIgaqDK9dmwEByVlE+TqaoVFKVI0ADWEDety0hCugsbgFNaqU/C6TJkWyxQkDku7v6jbEKlshVo+G5nZwzQDpzbjFx/QZLkEgdT76wXyJaJ1zYaU9Yk2P+z/VDg0jiX2kQXtcLUf3fs5SK2gI4JUz1un+b8SczaC9DXdSMXdRef/+Ip2yQaIEBTWXwpNMCESgqAGv8r5ggfsQdnzLFwXSVcOoUJgp6L6oGMPqrNGifyUn04GDk6O+htTn1s+ujZlyJv5HcmuSn9pzpX9r6GLxWMHVa3RTv8y4rKR4dGkFtofT4vgYyET50Lv+6WvQxVNVQzR1LgAMVZEmNsA+Re3OmcpjF/vEBfnb/j0ZakQgWK1hfcst7Sp4CBadQXP23Yica6CqyMiKXerf1pIZkTLsFsZPpa2j4wmKxpsO3iTVY5KGyPLJSULcZSjvJhNHNPVfYjQD7ZzhPCUDwjKkPsECKjoCMlBZHvHYcKXO25TkIcVe5/gWBKbfhiCEjr/t1ezE6W0sxR5i7tTsNYA1pKAYgDKiiRzwZD0oJc6vnCoaofw9G6bf+OKOHHdhr2NgQRelU8Uv3hC63SzFnMD4eC1RlsOX0yqeC2zsosRTX1BY9sPv5Epj2OXdhvy/agmXoMbOCor5mz+LpSI4rsPRqazsAibWJILfbTFV5jS+A8kOip86FlIs+yf138Vrr7Co+7CpcFAWvEJKRIEdRyU5dgsrZjAwT6wDNBc9r1dWnLhZLL79QQ+QqdfUb2tmbttCW/MbPjn+nTlOudaCcMD960KcKcrN+vY1WZFLrTP2zbdZKQLDFqpLUQlPs4qviLN6SF9DAT8hpiA3xyq0H78u7i9LsoXeswO8q6LvxHnNoa6Bbqzj41SkUvBUkCEnup0luSXHFBD0JhMwf88sjMkxhSvDnBPvwT+qDhUv9nSwttw3rt4EbuoWJaO37UNnYjTG76R/y1rtr62O3gTJfTFB2rcIYUMUmY90MFmpoOwosKvIZJbEUw+el/vEKNlMMFquNmXrIZhnMrJngHWU/+Aard7LtM/OIGVAO9eEoNDKoTald+IXAU99bRE4EEBdUOmBu6RNaFiukwhQRXdamyRRQWitl5Ty0rXbXa82c2LHYoou6Cr5/VJPnkllC8Ci47IWV0AxrpEwOLsYkaPrGN13VCwmo3NWlL0ClbqAIv196ZnPTmoy7O1jHVR4hE/NEATuMP20gAi37ErfqIQNQzXJYsUNSJGVfjECcTqIidlXV+23mLsVOYtsE3Qovus5UNUNkMvvniFqUibjpcNEnMZl7DFjXFqykdZHXm3W9QNhaEW3kJOI/PHygaeScdnsgepF0XCUGKW95nLQeKZoryvq+Xx05Fd5zQCnca+cLHzU2gi9zXIY+v7JJpCC4JCgUmzl0lUF";
    private static final int BLOCK = 256;

    private StubCrypto() {
    }

    static String decrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(base64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(BLOCK, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
