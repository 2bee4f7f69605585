/*
 * Shared interface constants, implicitly public, static and final: 16-bit UUID tokens, paired ARG_
 * bytes, the standard descriptor UUID and CMD_ values.
 */
package com.dravelio.d;

import java.util.UUID;

public interface GattConstants {

    // 16-bit UUID strings
    String TOKEN_A = "FEA8";
    /**
     * Four hex digits each, the short 16-bit form. They are not full UUID objects.
     */
    String TOKEN_B = "FE10";
    String TOKEN_C = "FE11";
    String TOKEN_D = "FE12";
    String TOKEN_E = "FE13";
    String TOKEN_F = "3802";
    String TOKEN_G = "4A02";

    byte ARG_A0 = 0x16;
    byte ARG_A1 = 0x08;
    byte ARG_B0 = 0x17;
    byte ARG_B1 = 0x05;
    byte ARG_C0 = 0x1A;
    byte ARG_C1 = 0x07;
    byte ARG_D0 = 0x1B;
    byte ARG_D1 = 0x00;
    byte ARG_E0 = 0x1D;
    byte ARG_E1 = 0x01;
    byte ARG_F0 = 0x1C;
    byte ARG_F1 = 0x02;
    byte ARG_G0 = 0x1E;
    byte ARG_G1 = 0x03;
    byte ARG_H0 = 0x1F;
    byte ARG_H1 = 0x04;
    /**
     * ARG_I, ARG_L, ARG_M, ARG_N and ARG_O are int, not byte. ARG_M is 0x200 (512), which is
     * outside the byte range.
     */
    int  ARG_I  = 0x06;
    byte ARG_I0 = 0x20;
    byte ARG_I1 = 0x00;
    byte ARG_J  = 0x4D;
    byte ARG_J0 = 0x21;
    byte ARG_J1 = 0x01;
    byte ARG_K  = 0x59;
    byte ARG_K0 = 0x23;
    byte ARG_K1 = 0x04;
    int  ARG_L  = 0x14;
    byte ARG_L0 = 0x24;
    byte ARG_L1 = 0x05;
    int  ARG_M  = 0x200;
    byte ARG_M0 = 0x22;
    byte ARG_M1 = 0x06;
    int  ARG_N  = 0x3;
    byte ARG_N0 = 0x26;
    byte ARG_N1 = 0x00;
    int  ARG_O  = 0x4;
    byte ARG_O0 = 0x00;
    byte ARG_O1 = 0x01;
    byte ARG_P  = 0x00;
    byte ARG_P0 = 0x01;
    byte ARG_P1 = 0x02;
    byte ARG_Q  = 0x01;
    byte ARG_Q0 = 0x02;
    byte ARG_Q1 = 0x03;
    byte ARG_R  = 0x02;
    byte ARG_R0 = 0x03;
    byte ARG_R1 = 0x09;
    byte ARG_S  = 0x03;
    byte ARG_S0 = 0x04;
    byte ARG_S1 = 0x00;
    byte ARG_T  = 0x04;
    byte ARG_T0 = 0x05;
    byte ARG_T1 = 0x1D;
    byte ARG_U  = 0x06;
    byte ARG_U0 = 0x06;
    byte ARG_U1 = 0x12;
    byte ARG_V  = 0x07;
    byte ARG_V0 = 0x00;
    byte ARG_V1 = 0x00;
    byte ARG_W  = 0x08;
    byte ARG_W0 = 0x01;
    byte ARG_W1 = 0x01;
    /**
     * The cast is required because 0xFF exceeds the signed byte range. The stored value is -1 when
     * widened.
     */
    byte ARG_X  = (byte) 0xFF;
    byte ARG_X0 = 0x02;
    byte ARG_X1 = 0x0E;
    byte ARG_Y  = 0x00;
    byte ARG_Y0 = 0x03;
    byte ARG_Y1 = 0x01;
    byte ARG_Z  = 0x01;
    byte ARG_Z0 = 0x04;
    byte ARG_Z1 = 0x01;

    // CCCD descriptor (standard)
    UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Several CMD_ values repeat: CMD_A and CMD_L are both 2, and CMD_C0 and CMD_D0 are both 7. A
     * numeric code alone does not identify one constant.
     */
    byte CMD_A = 2;
    byte CMD_B = 3;
    byte CMD_C = 4;
    byte CMD_D = 5;
    byte CMD_E = 7;
    byte CMD_F = 8;
    byte CMD_G = 9;
    byte CMD_H = 10;
    byte CMD_I = 11;
    byte CMD_J = 0;
    byte CMD_K = 1;
    byte CMD_L = 2;
    byte CMD_M = 3;
    byte CMD_N = 4;
    byte CMD_O = 9;
    byte CMD_P = 10;
    byte CMD_Q = 11;
    byte CMD_R = 12;
    byte CMD_S = 16;
    byte CMD_T = 13;
    byte CMD_U = 14;
    byte CMD_V = 17;
    byte CMD_W = 18;
    byte CMD_X = 19;
    byte CMD_Y = 20;
    byte CMD_Z = 21;
    byte CMD_A0 = 5;
    byte CMD_B0 = 6;
    byte CMD_C0 = 7;
    byte CMD_D0 = 7;
    byte CMD_E0 = 8;
    byte CMD_F0 = 9;
    byte CMD_G0 = 11;
    byte CMD_H0 = 12;
    byte CMD_I0 = 15;
    byte CMD_J0 = 16;
    byte CMD_K0 = 19;
    byte CMD_L0 = 20;
    byte CMD_M0 = 21;
    byte CMD_N0 = 22;
    byte CMD_O0 = 24;
    byte CMD_P0 = 25;
    byte CMD_Q0 = 26;
    byte CMD_R0 = 27;
    byte CMD_S0 = 28;
    byte CMD_T0 = 29;
    byte CMD_U0 = 30;
    byte CMD_V0 = 1;
    byte CMD_W0 = 2;
    byte CMD_X0 = 3;
    byte CMD_Y0 = 4;
    byte CMD_Z0 = 6;

}
