package com.google.android.gms.safetynet;

/** Stand-in for play-services-safetynet: the attestation response as MainActivity reads it. */
public interface SafetyNetApi {
    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
