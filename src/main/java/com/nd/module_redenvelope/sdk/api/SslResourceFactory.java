/*
 * Builds ClientResource clients that carry a certificate string and a fixed set of request
 * headers, retry settings and a timeout. The static certificate field is shared by all callers.
 * selectCertificate replaces it according to the environment. createResource reads its current
 * value, passes it with the "SSL" string into each new resource, and then has configureResource
 * apply the headers and limits. Because the field is read at creation time, selectCertificate only
 * affects resources created after it runs. configureResource is public, so a resource built
 * elsewhere can receive the same headers and limits.
 */
package com.nd.module_redenvelope.sdk.api;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.core.restful.ClientResource;

public final class SslResourceFactory {
    /**
     * Base64 text split into lines with \n and without header or footer lines. It is the value
     * createResource uses until selectCertificate runs, and each later assignment replaces it
     * whole.
     */
    private static String certificate = "MIIGezCCBWOgAwIBAgIQYEX4DWx6GA7mBVjGFkJWEDANBgkqhkiG9w0BAQsFADB+\n" +
            "MQswCQYDVQQGEwJVUzEdMBsGA1UEChMUU3ltYW50ZWMgQ29ycG9yYXRpb24xHzAd\n" +
            "BgNVBAsTFlN5bWFudGVjIFRydXN0IE5ldHdvcmsxLzAtBgNVBAMTJlN5bWFudGVj\n" +
            "IENsYXNzIDMgU2VjdXJlIFNlcnZlciBDQSAtIEc0MB4XDTE2MDcyMTAwMDAwMFoX\n" +
            "DTE4MDcwMTIzNTk1OVowgYYxCzAJBgNVBAYTAkNOMQ8wDQYDVQQIDAZGdWppYW4x\n" +
            "EDAOBgNVBAcMB0NoYW5nbGUxLTArBgNVBAoMJOemj+W7uuWkqeazieaVmeiCsuen\n" +
            "keaKgOaciemZkOWFrOWPuDERMA8GA1UECwwISVQgZGVwdC4xEjAQBgNVBAMMCSou\n" +
            "MTAxLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALSICU59CIvP\n" +
            "LrKIjYTgIvgYExQGd2q9Y+0QKgTYxQRRcYRQSGGAGp9gw5byF3F3ivrzPyMAMkA3\n" +
            "HBr2lwEumULNSKQpRkX3LOrhdBpXCo/YMpb+YD0j7QWIHw/W+ayPLXGBIl4OUjJa\n" +
            "tJkkVOKuA+5VVmkkuCp84xf1k8QW4uIU3cCAvFCz5e8VHYy9x+WPDDLYR82jO8EG\n" +
            "YK2L8Kf3UYuTYdYgXPQ0OvFCN5/RXSDUPFZ54DraIHOeE6jAogLY8cjKK3P8JIGp\n" +
            "EPo/36hcL8ELLED33UkkXlq/GO4WZzr46TWeKw4ow2giNuR/iGuPMSJoCl959N8p\n" +
            "5ecYrjDgBTkCAwEAAaOCAuowggLmMB0GA1UdEQQWMBSCCSouMTAxLmNvbYIHMTAx\n" +
            "LmNvbTAJBgNVHRMEAjAAMA4GA1UdDwEB/wQEAwIFoDArBgNVHR8EJDAiMCCgHqAc\n" +
            "hhpodHRwOi8vc3Muc3ltY2IuY29tL3NzLmNybDBhBgNVHSAEWjBYMFYGBmeBDAEC\n" +
            "AjBMMCMGCCsGAQUFBwIBFhdodHRwczovL2Quc3ltY2IuY29tL2NwczAlBggrBgEF\n" +
            "BQcCAjAZDBdodHRwczovL2Quc3ltY2IuY29tL3JwYTAdBgNVHSUEFjAUBggrBgEF\n" +
            "BQcDAQYIKwYBBQUHAwIwHwYDVR0jBBgwFoAUX2DPYZBV34RDFIpgKrL1evRDGO8w\n" +
            "VwYIKwYBBQUHAQEESzBJMB8GCCsGAQUFBzABhhNodHRwOi8vc3Muc3ltY2QuY29t\n" +
            "MCYGCCsGAQUFBzAChhpodHRwOi8vc3Muc3ltY2IuY29tL3NzLmNydDCCAX8GCisG\n" +
            "AQQB1nkCBAIEggFvBIIBawFpAHYA3esdK3oNT6Ygi4GtgWhwfi6OnQHVXIiNPRHE\n" +
            "zbbsvswAAAFWDFyDmQAABAMARzBFAiB2se2vFtqNfZTVHw+0yalJk7H5JoTbJsDB\n" +
            "A2XrU4hoQwIhAMpx0sFIn8nvrXyicJT3aTZ39xbOss7MWnHDVQx9YMToAHYApLkJ\n" +
            "kLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFWDFyDzQAABAMARzBFAiBk\n" +
            "DMbZkMzloonpVTVTUri2trNtt+POCrkC/klLj/pc5wIhAKSOPhpNbIhKcL9QgMpa\n" +
            "sH7fQdp/1xpEAeTV/G80vOzbAHcAaPaY+B9kgr46jO65KB1M/HFRXWeT1ETRCmes\n" +
            "u09P+8QAAAFWDFyD0AAABAMASDBGAiEAt6QlM6PR6FxCDvTKRslEmOg45WMfCpMa\n" +
            "Sui0OmpXaU8CIQCCM+Ipaywgmm+dzd8Rao/GB/shzIPxjfrB6y9VngbW4TANBgkq\n" +
            "hkiG9w0BAQsFAAOCAQEAqCwtLXLaRg5FE6gdCAE253VTqdWF6mKAR1KodEKYfzkm\n" +
            "NO668cVG09CeC2s9ElH1WX8mygHkt+9RW6reGg/ggn8uxjzMVwWk8D90V7bLMmv7\n" +
            "aWTH51XeTsuCJ4OMD4NGmT3WTGfgoYSKJY8T280v3cOGgSjAqWPcyN+rARzjub9a\n" +
            "dULdJTvbeKm8RkJRweWQif3U/yLSNY4VTaW2CyEEviNox6JqKpEW5T1QvYde49li\n" +
            "KPyaWwL3dYdvRWP61lBE+wCFEDi5s3iTRaoNuEpNTb75fdw0DTDFMiaJxtV0Q2zm\n" +
            "wdlk7WLuGttYXaa4EBYk0TiPrXJIFBQKpyOSBcu3pg==";

    static {
        // Never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Creates a resource for the given url, which is passed through unchanged, and configures it
     * before returning. Every resource from this factory therefore starts with the same headers,
     * retry settings and timeout.
     */
    public static ClientResource createResource(final String url) {
        // The certificate argument is whichever string selectCertificate last stored, or the
        // initial field value if it has never been called.
        ClientResource resource = new ClientResource(url, certificate, "SSL");
        configureResource(resource);
        return resource;
    }

    /**
     * Applies the module's fixed request settings to a resource; a null resource returns
     * immediately without error and without setting anything.
     */
    public static void configureResource(final ClientResource resource) {
        if (null == resource) {
            return;
        }
        // 添加TENID 码
        String tenantId = Integer.toString(42012);
        // TENID and TENKEY are fixed header names, so every resource from createResource, or
        // passed in here, carries both.
        resource.setCustomRequestHead("TENID", tenantId);
        // TENKEY is always the literal "0", whatever the environment or certificate.
        resource.setCustomRequestHead("TENKEY", "0");
        // Every configured resource gets the same retry delay (1000) and retry count (0); neither
        // value depends on the selected environment.
        resource.setRetryDelay(1000);
        resource.setRetryAttempts(0);
        // The connection timeout of 20000 is the last setting applied and, like the headers, is
        // not derived from the environment.
        resource.setConnectionTimeout(20000);
    }

    /**
     * Replaces the shared certificate for the given environment. The method is synchronized on the
     * class, so two concurrent calls cannot interleave their assignments. A null envType throws
     * NullPointerException from the switch before the field changes. The cases differ from
     * RedEnvelopeConfig.setEnvType: only PRE_FORMAL and TEST have branches here, so DEVELOP and
     * AWS fall to the default.
     */
    public synchronized static void selectCertificate(ProtocolConstant.ENV_TYPE envType) {
        switch (envType) {
            case PRE_FORMAL:
                // PRE_FORMAL gets its own certificate literal, which stays in the field until the
                // next selectCertificate call.
                certificate = "MIIFYDCCBEigAwIBAgIQR4xwvyV3z8Ctp8JHVXBunTANBgkqhkiG9w0BAQsFADBC\n" +
                        "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEbMBkGA1UEAxMS\n" +
                        "UmFwaWRTU0wgU0hBMjU2IENBMB4XDTE2MTIxOTAwMDAwMFoXDTE3MTIxOTIzNTk1\n" +
                        "OVowGTEXMBUGA1UEAwwOKi5iZXRhLjEwMS5jb20wggEiMA0GCSqGSIb3DQEBAQUA\n" +
                        "A4IBDwAwggEKAoIBAQDRUymnz0wVAubE7bJRo4Incw630vXXviIWdSSM9QDPatAE\n" +
                        "5kc9oiFqjuSxpSnczGEGfQ5fPfI7hgQ0FvK2BmvQGSidBnqdUI3/2j1n+XFOusPJ\n" +
                        "VArKRDz6Czjce/rIfBX99se17uI5vc/FkGydV//0Ue2ADgN7Sow9m1fmsihccltP\n" +
                        "8TgS78NY7U2hX8P4AJrVBCNo/BWD6WWIKhh45fcrCGuRMQxb3UpnZsdu7kxKO/1d\n" +
                        "okohZm0yezE1cNpvQUjxJJuZCJT7dhMv5XacVnUj8RlnGOuRuw9eziNs3mBQmFUZ\n" +
                        "mAAkXkYIcrw/7euxRp52+y5Ss5tbEQez4ctzpoTlAgMBAAGjggJ5MIICdTAZBgNV\n" +
                        "HREEEjAQgg4qLmJldGEuMTAxLmNvbTAJBgNVHRMEAjAAMCsGA1UdHwQkMCIwIKAe\n" +
                        "oByGGmh0dHA6Ly9ncC5zeW1jYi5jb20vZ3AuY3JsMG8GA1UdIARoMGYwZAYGZ4EM\n" +
                        "AQIBMFowKgYIKwYBBQUHAgEWHmh0dHBzOi8vd3d3LnJhcGlkc3NsLmNvbS9sZWdh\n" +
                        "bDAsBggrBgEFBQcCAjAgDB5odHRwczovL3d3dy5yYXBpZHNzbC5jb20vbGVnYWww\n" +
                        "HwYDVR0jBBgwFoAUl8InUJ7CyewMiDLIfK3ipgFP2m8wDgYDVR0PAQH/BAQDAgWg\n" +
                        "MB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjBXBggrBgEFBQcBAQRLMEkw\n" +
                        "HwYIKwYBBQUHMAGGE2h0dHA6Ly9ncC5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0\n" +
                        "dHA6Ly9ncC5zeW1jYi5jb20vZ3AuY3J0MIIBBAYKKwYBBAHWeQIEAgSB9QSB8gDw\n" +
                        "AHYA3esdK3oNT6Ygi4GtgWhwfi6OnQHVXIiNPRHEzbbsvswAAAFZFYccegAABAMA\n" +
                        "RzBFAiA5YHRd2Gi/U0JPMjZGLULPLzym8f+viM5o5mF7k1QnFAIhAPBVs3h7gx2l\n" +
                        "xJAeWacWKC5tY5sjzPiS533juKl7ymkPAHYA7ku9t3XOYLrhQmkfq+GeZqMPfl+w\n" +
                        "ctiDAMR7iXqo/csAAAFZFYccxAAABAMARzBFAiA9t3MwERJAqGEYEu/+Hh9UeGpi\n" +
                        "7D+3SWuH/J5BauqO2gIhAOGuRzxlS1SGRe16ARedmjdtCqYwuavqumyNa60QZw88\n" +
                        "MA0GCSqGSIb3DQEBCwUAA4IBAQChXcLZmuLcCvvx8tsrbUZUek/3Wa/jeJJYFeU3\n" +
                        "X3hX9w54UquFRj+d6Dp1uaRfruZGwGl8dggQLDdj/oAP9vP/MO61gUOWXiWK6f2N\n" +
                        "2BGPhaJxyNtcehd9aIpUeJi9TFr3wu+ySgncIs9lY2VSbCEoiuXgZOROrVPGFRps\n" +
                        "WkWhAgb1BQhz9bAD5YPelLM4k9u/U1dolkF+xaCgVMNKoCTU9+5kd/wZzJcZwS5f\n" +
                        "+TfSpKDzcMEuDoR/m4rTHpkgzmdGpGtCKovDgrMU1tNcoVnDTe2lQmS3WuuGyTs5\n" +
                        "2JpawWeTn+Mwe70sA+K0EwKibaVgnxL+ZOOfR2rKclIgcpmH";
                // Without this break, the PRE_FORMAL literal would at once be overwritten by the
                // TEST assignment below.
                break;
            case TEST:
                // TEST assigns its literal in its own branch, so editing the TEST certificate
                // leaves the one used by other environments unchanged.
                certificate = "MIIGezCCBWOgAwIBAgIQYEX4DWx6GA7mBVjGFkJWEDANBgkqhkiG9w0BAQsFADB+\n" +
                        "MQswCQYDVQQGEwJVUzEdMBsGA1UEChMUU3ltYW50ZWMgQ29ycG9yYXRpb24xHzAd\n" +
                        "BgNVBAsTFlN5bWFudGVjIFRydXN0IE5ldHdvcmsxLzAtBgNVBAMTJlN5bWFudGVj\n" +
                        "IENsYXNzIDMgU2VjdXJlIFNlcnZlciBDQSAtIEc0MB4XDTE2MDcyMTAwMDAwMFoX\n" +
                        "DTE4MDcwMTIzNTk1OVowgYYxCzAJBgNVBAYTAkNOMQ8wDQYDVQQIDAZGdWppYW4x\n" +
                        "EDAOBgNVBAcMB0NoYW5nbGUxLTArBgNVBAoMJOemj+W7uuWkqeazieaVmeiCsuen\n" +
                        "keaKgOaciemZkOWFrOWPuDERMA8GA1UECwwISVQgZGVwdC4xEjAQBgNVBAMMCSou\n" +
                        "MTAxLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALSICU59CIvP\n" +
                        "LrKIjYTgIvgYExQGd2q9Y+0QKgTYxQRRcYRQSGGAGp9gw5byF3F3ivrzPyMAMkA3\n" +
                        "HBr2lwEumULNSKQpRkX3LOrhdBpXCo/YMpb+YD0j7QWIHw/W+ayPLXGBIl4OUjJa\n" +
                        "tJkkVOKuA+5VVmkkuCp84xf1k8QW4uIU3cCAvFCz5e8VHYy9x+WPDDLYR82jO8EG\n" +
                        "YK2L8Kf3UYuTYdYgXPQ0OvFCN5/RXSDUPFZ54DraIHOeE6jAogLY8cjKK3P8JIGp\n" +
                        "EPo/36hcL8ELLED33UkkXlq/GO4WZzr46TWeKw4ow2giNuR/iGuPMSJoCl959N8p\n" +
                        "5ecYrjDgBTkCAwEAAaOCAuowggLmMB0GA1UdEQQWMBSCCSouMTAxLmNvbYIHMTAx\n" +
                        "LmNvbTAJBgNVHRMEAjAAMA4GA1UdDwEB/wQEAwIFoDArBgNVHR8EJDAiMCCgHqAc\n" +
                        "hhpodHRwOi8vc3Muc3ltY2IuY29tL3NzLmNybDBhBgNVHSAEWjBYMFYGBmeBDAEC\n" +
                        "AjBMMCMGCCsGAQUFBwIBFhdodHRwczovL2Quc3ltY2IuY29tL2NwczAlBggrBgEF\n" +
                        "BQcCAjAZDBdodHRwczovL2Quc3ltY2IuY29tL3JwYTAdBgNVHSUEFjAUBggrBgEF\n" +
                        "BQcDAQYIKwYBBQUHAwIwHwYDVR0jBBgwFoAUX2DPYZBV34RDFIpgKrL1evRDGO8w\n" +
                        "VwYIKwYBBQUHAQEESzBJMB8GCCsGAQUFBzABhhNodHRwOi8vc3Muc3ltY2QuY29t\n" +
                        "MCYGCCsGAQUFBzAChhpodHRwOi8vc3Muc3ltY2IuY29tL3NzLmNydDCCAX8GCisG\n" +
                        "AQQB1nkCBAIEggFvBIIBawFpAHYA3esdK3oNT6Ygi4GtgWhwfi6OnQHVXIiNPRHE\n" +
                        "zbbsvswAAAFWDFyDmQAABAMARzBFAiB2se2vFtqNfZTVHw+0yalJk7H5JoTbJsDB\n" +
                        "A2XrU4hoQwIhAMpx0sFIn8nvrXyicJT3aTZ39xbOss7MWnHDVQx9YMToAHYApLkJ\n" +
                        "kLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFWDFyDzQAABAMARzBFAiBk\n" +
                        "DMbZkMzloonpVTVTUri2trNtt+POCrkC/klLj/pc5wIhAKSOPhpNbIhKcL9QgMpa\n" +
                        "sH7fQdp/1xpEAeTV/G80vOzbAHcAaPaY+B9kgr46jO65KB1M/HFRXWeT1ETRCmes\n" +
                        "u09P+8QAAAFWDFyD0AAABAMASDBGAiEAt6QlM6PR6FxCDvTKRslEmOg45WMfCpMa\n" +
                        "Sui0OmpXaU8CIQCCM+Ipaywgmm+dzd8Rao/GB/shzIPxjfrB6y9VngbW4TANBgkq\n" +
                        "hkiG9w0BAQsFAAOCAQEAqCwtLXLaRg5FE6gdCAE253VTqdWF6mKAR1KodEKYfzkm\n" +
                        "NO668cVG09CeC2s9ElH1WX8mygHkt+9RW6reGg/ggn8uxjzMVwWk8D90V7bLMmv7\n" +
                        "aWTH51XeTsuCJ4OMD4NGmT3WTGfgoYSKJY8T280v3cOGgSjAqWPcyN+rARzjub9a\n" +
                        "dULdJTvbeKm8RkJRweWQif3U/yLSNY4VTaW2CyEEviNox6JqKpEW5T1QvYde49li\n" +
                        "KPyaWwL3dYdvRWP61lBE+wCFEDi5s3iTRaoNuEpNTb75fdw0DTDFMiaJxtV0Q2zm\n" +
                        "wdlk7WLuGttYXaa4EBYk0TiPrXJIFBQKpyOSBcu3pg==";
                // Stops TEST from falling through into the default assignment.
                break;
            default:
                // Every environment without a case above, including DEVELOP and AWS, gets this
                // literal.
                certificate = "MIIGezCCBWOgAwIBAgIQYEX4DWx6GA7mBVjGFkJWEDANBgkqhkiG9w0BAQsFADB+\n" +
                        "MQswCQYDVQQGEwJVUzEdMBsGA1UEChMUU3ltYW50ZWMgQ29ycG9yYXRpb24xHzAd\n" +
                        "BgNVBAsTFlN5bWFudGVjIFRydXN0IE5ldHdvcmsxLzAtBgNVBAMTJlN5bWFudGVj\n" +
                        "IENsYXNzIDMgU2VjdXJlIFNlcnZlciBDQSAtIEc0MB4XDTE2MDcyMTAwMDAwMFoX\n" +
                        "DTE4MDcwMTIzNTk1OVowgYYxCzAJBgNVBAYTAkNOMQ8wDQYDVQQIDAZGdWppYW4x\n" +
                        "EDAOBgNVBAcMB0NoYW5nbGUxLTArBgNVBAoMJOemj+W7uuWkqeazieaVmeiCsuen\n" +
                        "keaKgOaciemZkOWFrOWPuDERMA8GA1UECwwISVQgZGVwdC4xEjAQBgNVBAMMCSou\n" +
                        "MTAxLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALSICU59CIvP\n" +
                        "LrKIjYTgIvgYExQGd2q9Y+0QKgTYxQRRcYRQSGGAGp9gw5byF3F3ivrzPyMAMkA3\n" +
                        "HBr2lwEumULNSKQpRkX3LOrhdBpXCo/YMpb+YD0j7QWIHw/W+ayPLXGBIl4OUjJa\n" +
                        "tJkkVOKuA+5VVmkkuCp84xf1k8QW4uIU3cCAvFCz5e8VHYy9x+WPDDLYR82jO8EG\n" +
                        "YK2L8Kf3UYuTYdYgXPQ0OvFCN5/RXSDUPFZ54DraIHOeE6jAogLY8cjKK3P8JIGp\n" +
                        "EPo/36hcL8ELLED33UkkXlq/GO4WZzr46TWeKw4ow2giNuR/iGuPMSJoCl959N8p\n" +
                        "5ecYrjDgBTkCAwEAAaOCAuowggLmMB0GA1UdEQQWMBSCCSouMTAxLmNvbYIHMTAx\n" +
                        "LmNvbTAJBgNVHRMEAjAAMA4GA1UdDwEB/wQEAwIFoDArBgNVHR8EJDAiMCCgHqAc\n" +
                        "hhpodHRwOi8vc3Muc3ltY2IuY29tL3NzLmNybDBhBgNVHSAEWjBYMFYGBmeBDAEC\n" +
                        "AjBMMCMGCCsGAQUFBwIBFhdodHRwczovL2Quc3ltY2IuY29tL2NwczAlBggrBgEF\n" +
                        "BQcCAjAZDBdodHRwczovL2Quc3ltY2IuY29tL3JwYTAdBgNVHSUEFjAUBggrBgEF\n" +
                        "BQcDAQYIKwYBBQUHAwIwHwYDVR0jBBgwFoAUX2DPYZBV34RDFIpgKrL1evRDGO8w\n" +
                        "VwYIKwYBBQUHAQEESzBJMB8GCCsGAQUFBzABhhNodHRwOi8vc3Muc3ltY2QuY29t\n" +
                        "MCYGCCsGAQUFBzAChhpodHRwOi8vc3Muc3ltY2IuY29tL3NzLmNydDCCAX8GCisG\n" +
                        "AQQB1nkCBAIEggFvBIIBawFpAHYA3esdK3oNT6Ygi4GtgWhwfi6OnQHVXIiNPRHE\n" +
                        "zbbsvswAAAFWDFyDmQAABAMARzBFAiB2se2vFtqNfZTVHw+0yalJk7H5JoTbJsDB\n" +
                        "A2XrU4hoQwIhAMpx0sFIn8nvrXyicJT3aTZ39xbOss7MWnHDVQx9YMToAHYApLkJ\n" +
                        "kLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFWDFyDzQAABAMARzBFAiBk\n" +
                        "DMbZkMzloonpVTVTUri2trNtt+POCrkC/klLj/pc5wIhAKSOPhpNbIhKcL9QgMpa\n" +
                        "sH7fQdp/1xpEAeTV/G80vOzbAHcAaPaY+B9kgr46jO65KB1M/HFRXWeT1ETRCmes\n" +
                        "u09P+8QAAAFWDFyD0AAABAMASDBGAiEAt6QlM6PR6FxCDvTKRslEmOg45WMfCpMa\n" +
                        "Sui0OmpXaU8CIQCCM+Ipaywgmm+dzd8Rao/GB/shzIPxjfrB6y9VngbW4TANBgkq\n" +
                        "hkiG9w0BAQsFAAOCAQEAqCwtLXLaRg5FE6gdCAE253VTqdWF6mKAR1KodEKYfzkm\n" +
                        "NO668cVG09CeC2s9ElH1WX8mygHkt+9RW6reGg/ggn8uxjzMVwWk8D90V7bLMmv7\n" +
                        "aWTH51XeTsuCJ4OMD4NGmT3WTGfgoYSKJY8T280v3cOGgSjAqWPcyN+rARzjub9a\n" +
                        "dULdJTvbeKm8RkJRweWQif3U/yLSNY4VTaW2CyEEviNox6JqKpEW5T1QvYde49li\n" +
                        "KPyaWwL3dYdvRWP61lBE+wCFEDi5s3iTRaoNuEpNTb75fdw0DTDFMiaJxtV0Q2zm\n" +
                        "wdlk7WLuGttYXaa4EBYk0TiPrXJIFBQKpyOSBcu3pg==";
                break;
        }
    }
}
