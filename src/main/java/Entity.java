final class Entity implements b {

    private int _state;
    public int _subState;
    private int _preFullState;
    private int _nextFullState;
    // Each state in the flow takes 7 ints: full state, next full state, anim id, duration, vx, vy, flags.
    public int [] _stateFlow;
    private int _stateIndex;
    private int _stateDuration;
    private int _stateElapsedTime;
    static int s_camY;
    private static int _returnSubState;
    private static int _returnState;
    private static int s_heroPreJumpVx;
    

    public int m_dir;

    static int s_camX;
    int m_type;
    int m_x;
    int m_y;
    int m_vx;
    private int m_vy;
    short [] m_params;
    int [] m_tempParams;
    private long m_timer;
    g m_animationPlayer;
    private Entity m_heroStandOnItem;
    public int [] m_rect;
    
    private static int [] DROP_ITEM_IDLE_ARRAY = new int[]{
        -1,
        2,
        8,
        13,
        0,
        31,
        32,
        16,
        0,
        42,
    };
    

    private void DrawOpeningProgressBar() {
        if (m_timer <= 0) {
            return;
        }
        int current;
        int total;
        current = ( ( ( ( m_timer) > ( 5000) ) ? ( 5000 ) : ( ( int ) m_timer) ) );
        total = 5000;


        final int BAR_WIDTH = 60;
        final int BAR_HEIGHT = 10;
        int x = ((m_rect[0] + m_rect[2]) >> 1) - s_camX - BAR_WIDTH /2;
        int y = m_rect[1] - s_camY;

        if (m_type == 28) {
            y = y - 35;
        }

        final int BORDER_COLOR = 0x093D78;
        final int BACKGROUND_COLOR = 0xA7A4BA;
        int width = (int)((long)current * BAR_WIDTH / total);
        final int bar_color = 0xF85200;
        e.SetColor(BORDER_COLOR);

        e.DrawRect(x - 1, y - 1, BAR_WIDTH + 2,
                BAR_HEIGHT + 2);

        e.SetColor(0xFFFFFF);
        e.DrawRect(x, y, BAR_WIDTH, BAR_HEIGHT);
        e.SetColor(BACKGROUND_COLOR);
        e.FillRect(x + 1, y + 1, BAR_WIDTH - 1,
                BAR_HEIGHT - 1);

        e.SetColor(bar_color);

        e.FillRect(x + 1, y + 1, width - 1,
                BAR_HEIGHT - 1);
    }
    private static void DrawRope$69c647f5( int absolute_x1, int absolute_y1, int absolute_x2, int absolute_y2, int shadow, int main, int high_light) {

        e.g_2.setColor(shadow);
        e.g_2.drawLine(absolute_x1 - s_camX - 1,
                absolute_y1 - s_camY - 1,
                absolute_x2 - s_camX - 1, absolute_y2 - s_camY - 1);

        e.g_2.setColor(main);
        e.g_2.drawLine(absolute_x1 - s_camX,
                absolute_y1 - s_camY,
                absolute_x2 - s_camX, absolute_y2 - s_camY);

        e.g_2.setColor(high_light);
        e.g_2.drawLine(absolute_x1 - s_camX + 1,
                absolute_y1 - s_camY + 1,
                absolute_x2 - s_camX + 1, absolute_y2 - s_camY + 1);

    }

    private boolean StateMachineModifyStatus(int status) {
        if ((status & ( 2)) != 0) {
            SetInactived();
            return false;
        }
        if ((status & ( 4)) != 0) {
            SetInactived();
            return false;
        }
        if ((status & ( 0x10)) != 0) {
            SetFlag(16);
            return false;
        }
        if ((status & ( 8)) != 0) {
            SetFlag(32);
        } else
        {
            ClearFlag(32);
        }
        return true;
    }

    private void StateMachineResetAnim( int anim, boolean force) {

        if ((_state == 0x029A0000)) {
            SetAnim(0, 2);
            return;
        }

        if (( anim & ( 0x80000000)) != 0) {
            anim = anim & ( 0x7FFFFFFF) ;
        } else if ((_stateFlow[ _stateIndex + 6] & ( 2)) != 0) {
            anim = _stateFlow[ _stateIndex + 2];
        } else {
            anim = _stateFlow[ _stateIndex + 2];
            // -86065491 marks an entry with no value
            if (( anim) == ( -86065491)) {
                return;
            }
            if (m_type == 6 && _subState != 1018) {
                if (CheckExFlag(1)) {
                    anim += (37);
                }
                if ((m_params[11] >= 2)&&(m_params[11] <= 4)) {

                    if (anim == ( 9)) {
                        anim = ( 46);
                    } else if (anim == ( 12)) {
                        anim = ( 49);
                    } else if (anim == ( 23)) {
                        anim = ( 60);
                    } else if (anim == ( 15)) {
                        anim = ( 52);
                    } else if (anim == ( 18)) {
                        anim = ( 55);
                    }

                }
            } else if (m_type == 41 && m_params[10] == 7) {
                anim += m_dir;
            } else if (m_type == 26) {
                anim = getAnimTopView(anim, m_dir);
            } else if (m_type == 10 && _subState == 1001) {
                anim = DROP_ITEM_IDLE_ARRAY[m_tempParams[3]];
            }

        }
        if (( anim) == ( -86065491)) {
            return;
        }
        SetAnim( anim & ( 0xFFF), ( anim & ~0xFFF | ( 2 | 1)));

    }

    public final boolean StateMachineSetStateFlow( int [] stateFlow, int flag) {
        _stateIndex = -1;
        _stateFlow = stateFlow;
        int i;
        if (_stateFlow == null ) {
            return false;
        }
        final int LENGTH = _stateFlow.length;
        for (i = 0; i < LENGTH; i += 7) {
            if (_stateFlow[i + 3] == 0) {
                new StringBuffer().append("Invalid state duration 0 classID: ").append(m_type).append(" index: ").append(i / 7);
            }
            if (_stateFlow[i + 3] == -1) {
                new StringBuffer().append("Invalid state duration -1 classID: ").append(m_type).append(" index: ").append(i / 7);
            }
        }
        if ((flag & ( 1)) != 0) {
            int _LENGTH = _stateFlow.length;
            int animID = m_animationPlayer.GetAnim();
            for (int k = 0; k < _LENGTH; k = k + 7) {
                if (_stateFlow[k + 2] == animID) {
                    StateMachineGotoNextState( _stateFlow[k], 0);
                    return true;
                }
            }
            return false;

        }

        return StateMachineGotoNextState( _stateFlow[0], 0);

    }

    public final void ChangeStateCustomized( int state, int subState) {
        StateMachineNotifyExit$4868d312( state, subState);
        StateMachineNotifyEnter$4868d312( state, subState);
        
        
        _preFullState = _state + _subState;
        _state = state;
        _subState = subState;
        _stateIndex = -1;

    }

    public final boolean StateMachineChangeState( int state, int subState, int optionFlgas) {
        
        final int PREV_STATE = state;
        final int PREV_SUB_STATE = subState;
        int subStatePlus = subState;
        int statePlus = state;
        _returnState = statePlus;
        _returnSubState = subStatePlus;


        if (((subStatePlus != _returnSubState || statePlus != _returnState))) {
            statePlus = _returnState;
            subStatePlus = _returnSubState;
        }

        state = statePlus;
        subState = subStatePlus;

        int _PREV_STATE = _state;
        int _PREV_SUB_STATE = _subState;
        // 0xFFFF0000 keeps the current state
        if (( state) == ( 0xFFFF0000)) {
            state = _state;
        }

        if ( (state + subState) == 0x029C0000) {

            Remove(true);
            return true;
        }
        int targetIndex = -1;

        if (_stateFlow != null ) {

            statePlus = state;
            subStatePlus = subState;

            final int stateBits = statePlus;
            int subStateBits = 0;
            
            final int STATE_SUB_ANIM_MASK = ( 0xFFF) ;

            subStateBits = subStatePlus & ( STATE_SUB_ANIM_MASK);

            final int LENGTH = _stateFlow.length;

            for (int i = 0; i < LENGTH; i = i + 7) {
                if (( _stateFlow[i] & ( 0xFFFF0000) ) == stateBits) {
                    // 0xFFFF matches any sub state
                    if (subStatePlus == 0xFFFF) {
                        targetIndex = i;
                    } else if (!(( _stateFlow[i] & ( STATE_SUB_ANIM_MASK)) == subStateBits)) {
                    } else {
                        targetIndex = i;
                    }
                }
                if (targetIndex >=0) {
                    break;
                }
            }

        }
        if ((targetIndex) < 0) {

            if (( optionFlgas & ( 0x8000000)) == 0) {
                new StringBuffer().append("WARNING: Can't find state ").append(PREV_STATE).append(" sub ").append(PREV_SUB_STATE).append(" ClassID ").append(m_type).append("\n");

                _preFullState = _state + _subState;
                _state = state;
                _subState = subState;

                _nextFullState = -1;
                _stateIndex = -1;

            }
            return false;
        }

        if (statePlus == ( 0x029A0000)) {
            if (!StateMachineModifyStatus( _stateFlow[targetIndex + 2])) {
                return true;
            }
        }

        if (!CheckFlag(0x40000)) {
            SetFlag(0x40000);
            if (_stateIndex >= 0) {
                StateMachineNotifyExit$4868d312( statePlus, subStatePlus);
            }
            ClearFlag(0x40000);
        }
        if (!CheckFlag(0x40000)) {
            SetFlag(0x40000);

            StateMachineNotifyEnter$4868d312( statePlus, subStatePlus);

            ClearFlag(0x40000);
        }


        _preFullState = _state + _subState;
        _state = statePlus;
        _subState = subStatePlus;

        _nextFullState = _stateFlow[targetIndex + 1];

        _stateIndex = targetIndex;

        _stateDuration = _stateFlow[_stateIndex + 3];

        if(_stateDuration == -10008){
            _stateFlow[targetIndex + 6] = _stateFlow[targetIndex + 6] | 0x800;
        }

        if ((_stateFlow[_stateIndex + 6] & ( 0x800)) != 0) {
            _stateDuration = e.s_game_currentFrameNB;
        }
        StateMachineResetAnim( optionFlgas, true);

        final int STATE_FLAG = _stateFlow[_stateIndex + 6];
        if (( STATE_FLAG & ( 0x40000)) == 0) {
            _stateElapsedTime = 0;
        }
        final int saveVX = m_vx;
        final int saveVY = m_vy;
        if (( _stateFlow[targetIndex + 4] != ( -86065491)) && (optionFlgas & 0x20000000) == 0) {
            m_vx = _stateFlow[targetIndex + 4];

            if (CheckFlag(1)) {
                m_vx = -m_vx;
            }

            if (( STATE_FLAG & ( 0x8000)) != 0) {
                m_vx += ( saveVX);
            }

        }

        if (( _stateFlow[targetIndex + 5] != ( -86065491)) && (optionFlgas & 0x10000000) == 0) {
            SetVY( _stateFlow[targetIndex + 5]);

            if (( STATE_FLAG & ( 0x10000)) != 0) {
                m_vy += ( saveVY);
            }

        }

        if (( _state == ( 0x029A0000)) && (_stateDuration == 0)) {

            StateMachineGotoNextState( -1, 0);
            return true;
        }

        // the duration packs a random range: min in the high 16 bits, max in the low 16 bits
        if ((STATE_FLAG & ( 0x100)) != 0) {
            _stateDuration = e.Math_Rand( ((int)(_stateDuration >> 16)  ) , ((int)(_stateDuration & 0xFFFF) ) );

        }

        if (( optionFlgas & ( 0x40000000)) != 0) {
            SetFlipX(!CheckFlag( 1));
        }

        switch (m_type) {
            case 2:
                if ((( _state == 0x00020000))&& (( _subState == 101))) {

                    if ((( _PREV_STATE == 0x00020000))&& (( _PREV_SUB_STATE == 109)) || CheckExFlag(8)) {
                        SetVY(b.ASTERIX_JUMP_BOUNCE_VY);
                        SetVX(s_heroPreJumpVx);
                    }
                    s_heroPreJumpVx = 0;
                } else if ((( _state == 0x00020000))&& (( _subState == 105))) {
                    if (m_heroStandOnItem != null ) {
                        if ( m_heroStandOnItem.m_type == 27&&
                                m_heroStandOnItem._subState == 1029) {
                            StateMachineChangeState( 0x00010000, 0, 0);

                            m_x += ( e.Math_FixedPoint_Multiply( m_heroStandOnItem.m_vx, m.s_velocityRate));

                            m_y += ( e.Math_FixedPoint_Multiply( m_heroStandOnItem.m_vy, m.s_velocityRate));
                        }

                    }
                }
                break;

            case 41 :
                {
                    if (_subState == 1051) {
                        SetVX(e.Math_IntToFixedPoint( m_params[7]));
                        SetVY(e.Math_IntToFixedPoint( m_params[8]));
                    }
                    break;

                }
        }

        if (_stateDuration == -10007) {
            StateMachineGotoNextState( -1, 0);
            return true;
        }
        return true;
    }

    private boolean StateMachineGotoNextState( int State, int optionFlags) {
        if ( State == -1 ) {
            State = _nextFullState;
        }
        if (( State) != ( -1)) {

            return StateMachineChangeState( State & ( 0xFFFF0000) , State & ( 0xFFFF) , optionFlags);
        }
        return false;
    }
}
