final class l   implements Renderable 
	{
	private static int					s_MCSlowMotionFrame;
	public static int	s_iDoorOpenedTime;
	public static int	s_iDoorOpenedMaxTime;
	private static int[] s_bigStoneImageData;
	private static int	s_bigStoneCrtType;
	private static int[] s_bigStoneOrigin = new int[4];
	
	private static int[] pixelsStone;
	private static int	imgStoneW;
	private static int	imgStoneH;
	public static boolean bInitStone=false;
	
	private static  int			s_ropeAsterixHangOffY;
	private static  int			s_ropeObelixHangOffY;
	
	public int  		_subState;
	public int 			m_dir;
	private static int[]  m_RectMatrix;
	static int			s_camX;
	static int			s_camY;		
	private static int[]		_TempIntArray =new int[32];
	int					m_type;
	int					m_x;
	int					m_y;
	int					m_lastx;
	int					m_lasty;
	int					m_px;
	int					m_py;
	int					m_vx;
	int					m_flags;
	short[] 			m_params;
	int[] 				m_tempParams;
	private int			m_scale;
	private int			m_radius;
	
	private int			m_diameter;
	private int			m_paletteID;

	private long   m_timer; 
	
	private int			m_frameCount;
	int		m_frameInvicibleCount;

	AnimationPlayer		m_animationPlayer;

	public static l		s_obelix;
	public static  l		s_asterix;
	static l		s_crtHero;
	static l		s_followHero;
	public l m_linkActor;
	public static l s_ropeHeroHang;

	public int[]		m_rect; 
	private  int[] 		m_rectTopView;
	private  int[] 		m_rectAtt;
	private  int[] 		m_rectActive;

	public final void Draw() { 
		if (CheckFlag(2048)) 
			return;
		if (m_type == 30) 
			{
			if (s_ropeHeroHang == null) 
				{
				if (s_ropeAsterixHangOffY > 0) 	{s_ropeAsterixHangOffY-=5;} 
				if (s_ropeObelixHangOffY > 0) 	{s_ropeObelixHangOffY-=5;} 
				}
			if (m_linkActor != null)
				{
				if (m_params[7] == 1)
					{
					if (s_ropeHeroHang == this && !CheckExFlag(1))
						{
						int mX=m_px,mY=m_py,wX=m_linkActor.m_px,wY=m_linkActor.m_py;
						int color1 = 14993258;   int color2 = 10649655;	int color3 = 7030815;
						int[][] world;
						(world=new int[2][4])[0][0]= mX ;
						world[1][0]= mY ;
						world[0][1]= wX ;
						world[1][1]= wY ;
						// lowest point a hanging hero may reach
						int maxY = Engine.Math_Max(world[1][0], world[1][1]);

						if(s_ropeAsterixHangOffY<20) s_ropeAsterixHangOffY+=5; 
						if(s_ropeObelixHangOffY<20) s_ropeObelixHangOffY+=5;
						if(s_asterix.m_animationPlayer.GetAnim()==71)
							{
							world[0][2]= Engine.Math_FixedPointToInt(s_asterix.m_x); 
							if (Engine.Math_FixedPointToInt(s_asterix.m_y) + s_ropeAsterixHangOffY > maxY) 
								{ s_ropeAsterixHangOffY = maxY - Engine.Math_FixedPointToInt(s_asterix.m_y); }
							world[1][2]= Engine.Math_FixedPointToInt(s_asterix.m_y) + s_ropeAsterixHangOffY;
							}
						if(s_obelix.m_animationPlayer.GetAnim()==71)
							{
							world[0][3]= Engine.Math_FixedPointToInt(s_obelix.m_x); 
							if (Engine.Math_FixedPointToInt(s_obelix.m_y) + s_ropeObelixHangOffY > maxY) 
								{ s_ropeObelixHangOffY = maxY - Engine.Math_FixedPointToInt(s_obelix.m_y); }
							world[1][3]= Engine.Math_FixedPointToInt(s_obelix.m_y) + s_ropeObelixHangOffY;
							}
						// draw the rope segments between the points ordered by x
						int[] _index= Engine.Math_QuickSortIndices(world[0]);
						for(int k=0;k<3;k++)
							{
							if((mX= world[0][_index[k]])!=0) 
								{
								mY= world[1][_index[k]];
								wX= world[0][_index[k + 1]];
								wY= world[1][_index[k + 1]];
								DrawRope$69c647f5(mX, mY, wX, wY, color1, color2, color3);
								}
							}
						}
					else
						{
						DrawRope$69c647f5(m_px, m_py, m_linkActor.m_px, m_linkActor.m_py, 14993258, 10649655, 7030815);
						}
					}
				if(m_linkActor.m_type==54)
					DrawRope$69c647f5(m_px, m_py, m_linkActor.m_px, m_linkActor.m_py + 2, 16777215, 13158600, 8224125); 
				}
			}
		else 
			{
			l target;
			if (m_type == 20 && m_params[6] > 0 && m_params[9] == 1 && (target = GetActorByID(m_params[6], false)) != null)
				DrawRope$69c647f5(m_px, m_py, target.m_px, target.m_py, 16777215, 16777215, 16777215);
			}
		if (m_animationPlayer == null) 
			{		return;}
		if (!CheckFlag(4096)) 
			{		return;}
		if (CheckFlag(32)) 	
			{	return;	}

		GetRect();

		m_animationPlayer.curFlags&=-4;
		m_animationPlayer.curFlags|= m_flags & 3;
		m_animationPlayer.SetPos(m_px - s_camX, m_py - s_camY);
			
		// Debug rect
		if ((Game.s_crtLevel) == 18 && (m_type) == 64) 
			{
			(m_RectMatrix=new int [4])[0]= m_px - 48; (m_RectMatrix)[1]= m_py - 40; 
			(m_RectMatrix)[2]= m_px + 48; 	   (m_RectMatrix)[3]= m_py + 40;
			}
		m_animationPlayer.GetSprite().SetCurrentPalette(m_paletteID);
		switch(m_type)
			{
			case 0:
				{ 
				if (m_tempParams[0] > 0) 
					{ 
					Game.s_gameSprites[m_params[7]].SetCurrentPalette(m_tempParams[0]);
					Render();
					Game.s_gameSprites[m_params[7]].SetCurrentPalette(0);
					break; 
					}
				if ((m_params[7]) == 4 && (Game.s_crtLevel) == 15) 
					{
					Game.s_gameSprites[4].SetCurrentMMapping(0);
					Game.s_gameSprites[4].SetCurrentPalette(1);
					} 
				else if ((m_params[7]) == 16 && (Game.s_crtLevel) > 2) 
					{       m_scale = 60;    	}
				Render();
				break; } 
			case 1: 
				if (CheckExFlag(128))
					{
					if (m_frameInvicibleCount > 0)
						{
						if (!Game.s_isGamePaused) m_frameInvicibleCount--;
						m_animationPlayer.GetSprite().SetCurrentPalette(m_frameInvicibleCount % 2);
						}
					else
						{
						ClearExFlag(128);
						m_animationPlayer.GetSprite().SetCurrentPalette(0);
						}
					}
				else if (CheckExFlag(256) && _subState != 54)
					{
					if (m_frameInvicibleCount > 0)
						{if (!Game.s_isGamePaused) m_frameInvicibleCount--;}
					else {ClearExFlag(256);}
					// blink: skip drawing on some frames
					if (m_frameInvicibleCount >= 0 && m_frameInvicibleCount % 5 > 3)
						break;
					}
				else if (s_followHero == this && !Game.InCinemitic())
					{m_animationPlayer.GetSprite().SetCurrentPalette(2);}
				else
					{m_animationPlayer.GetSprite().SetCurrentPalette(0);}
				if (m_animationPlayer.GetAnim() == 71)
					{
					m_animationPlayer.posY += s_ropeObelixHangOffY;
					Render();
					m_animationPlayer.posY -= s_ropeObelixHangOffY;
					break;
					}
				Render();
				break;
			case 2: 
				if (CheckExFlag(128))
					{
					if (m_frameInvicibleCount > 0)
						{
						if (!Game.s_isGamePaused) m_frameInvicibleCount--;
						m_animationPlayer.GetSprite().SetCurrentPalette(m_frameInvicibleCount % 3);
						}
					else
						{
						ClearExFlag(128);
						m_animationPlayer.GetSprite().SetCurrentPalette(0);
						}
					}
				else if (CheckExFlag(256) && _subState != 54)
					{
					if (m_frameInvicibleCount > 0)
						{if (!Game.s_isGamePaused) m_frameInvicibleCount--;}
					else {ClearExFlag(256);}
					// blink: skip drawing on some frames
					if (m_frameInvicibleCount >= 0 && m_frameInvicibleCount % 5 > 3)
						break;
					}
				else if (s_followHero == this && !Game.InCinemitic())
					{m_animationPlayer.GetSprite().SetCurrentPalette(3);}
				else
					{m_animationPlayer.GetSprite().SetCurrentPalette(0);}
				if (m_animationPlayer.GetAnim() == 71)
					{
					m_animationPlayer.posY += s_ropeAsterixHangOffY;
					Render();
					m_animationPlayer.posY -= s_ropeAsterixHangOffY;
					}
				else
					{Render();}
				m_animationPlayer.GetSprite().SetCurrentPalette(0);
				break;
			case 6:
				if (m_params[11] != 7 && m_params[11] != 8)
					{
					Game.s_gameSprites[4].SetCurrentMMapping(-1);
					Game.s_gameSprites[4].SetCurrentPalette(0);
					}
				else
					{
					Game.s_gameSprites[4].SetCurrentMMapping(0);
					Game.s_gameSprites[4].SetCurrentPalette(1);
					}
				Render();
				break;
			case 10:
				{
				if((_subState)==1001)
					{
					int alpha=255-(m_frameCount* 6);
					m_animationPlayer.GetSprite().ModifyPaletteAlpha(0, alpha);
					Render();
					m_animationPlayer.GetSprite().ModifyPaletteAlpha(0, 255);
					break;
					}
				Render();
				break;}	
			case 11:
				if((m_dir==0||m_dir==1)&&IsTopView())
					{
					Render();
					break;
					}
				{
				l stone;
				stone = this;
				int x=m_animationPlayer.posX, y=m_animationPlayer.posY;
				if(bInitStone==false){
					int animId = 0;
					if (stone.m_params[7] == 1) animId = 1;
					int crtFrame = stone.m_animationPlayer.GetSprite().GetAnimFrame(animId, 0);
					imgStoneW=  stone.m_animationPlayer.GetSprite().GetFrameWidth(crtFrame);
					imgStoneH= stone.m_animationPlayer.GetSprite().GetFrameHeight(crtFrame);
					pixelsStone= stone.m_animationPlayer.GetSprite().GetFrameRGB(crtFrame);
					// remap the colour key
					for (int o=0;o<  pixelsStone.length;o++) 
						{
						if (pixelsStone[o] == -524040) 
							{pixelsStone[o] = 16711935;}
						}
					bInitStone=true;
					}

				int offY = -imgStoneH >> 1;
				int halfW = imgStoneW >> 1;
				int halfH = imgStoneH >> 1;
				int w=imgStoneW, h=imgStoneH;

				if (s_bigStoneImageData == null || (s_bigStoneCrtType != stone.m_params[7])) {
					s_bigStoneImageData = Game.RotateImage(pixelsStone, w, h, halfW, halfH, Engine.Math_DegreeToFixedPointAngle(stone.m_tempParams[0]), s_bigStoneOrigin);	
					s_bigStoneCrtType = stone.m_params[7];
				}
				if (stone.m_vx !=0 || stone.m_x != stone.m_lastx  || stone.m_y != stone.m_lasty) 
					{
					int speed;
					speed = stone.m_vx;
					if (Game.InCinemitic()) 
						{
						// derive the speed from the movement since the last frame
						int dx,dy;
						dx = Engine.Math_Abs(stone.m_x - stone.m_lastx) + (Engine.Math_Abs(stone.m_x - stone.m_lastx)<<2)/10;
						dy = Engine.Math_Abs(stone.m_y - stone.m_lasty) + (Engine.Math_Abs(stone.m_y - stone.m_lasty)<<2)/10;
						if(dx>= dy) 
							{ speed= GetSign(stone.m_x - stone.m_lastx) * dx;} 
						else 
							{ speed= GetSign(stone.m_y - stone.m_lasty) * dy;}
						}
					int[] stoneParams = stone.m_tempParams;
					// roll angle from the travelled distance and the stone radius
					stoneParams[0] -= Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(speed,Game.s_velocityRate)*18000/(halfH*314));
					if (stone.m_tempParams[0]  >= 360) 
						{stone.m_tempParams[0]  = 0;}
					else 	{if (stone.m_tempParams[0] < 0) 
						{	stone.m_tempParams[0]  = 360;}}
					s_bigStoneImageData=  Game.RotateImage(pixelsStone, w, h, halfW, halfH, Engine.Math_DegreeToFixedPointAngle(stone.m_tempParams[0]  ), s_bigStoneOrigin);
					}

				Engine.DrawRGB(Engine.g_2, s_bigStoneImageData, 0, s_bigStoneOrigin[2], x + (s_bigStoneOrigin[0] - halfW), y + offY + (s_bigStoneOrigin[1] - halfH), s_bigStoneOrigin[2], s_bigStoneOrigin[3], true);
				}
				break;
			case 15:
				{
				if(CheckExFlag(6))
					{
					int x=s_crtHero.m_px-s_camX,y=s_crtHero.m_rect[1]-s_camY;
					Engine.g_2.setColor(14540253);
					Engine.g_2.fillArc (x, y-60, 40,28, 0, 360);
					Engine.g_2.fillArc (x, y-140, 120, 84, 0, 360);
					if(CheckExFlag(2)){
						Game.s_gameSprites[12].PaintAFrame(Engine.g_2, 10,0, x+26, y-49, 0);}
					else{
						Game.s_gameSprites[12].PaintFrame(Engine.g_2, 33, x+113, y-60,0 );}
					break;					
					}
				Render();
				break;
				}
			case 23:
				Render();
				break;
			case 27: 
				{
				Render();
				if (_subState == 1027)
					{
					Game.s_gameSprites[28].PaintFrame(Engine.g_2, 57, m_tempParams[6] - s_camX, m_tempParams[7] - s_camY, 0);
					int count = (m_params[15] / 20) - 1;
					int angle;
					if ((m_tempParams[8]) == 0) 
						{ angle = m_tempParams[9] + 5; }
					else { angle = m_tempParams[9] - 5; }
					int cos = Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(angle));
					int sin = Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(angle));
					int stepX = (cos * 20) >> 8; 
					int stepY = (sin * 20) >> 8;
					for (int i0=0; i0 < count;i0++)
						{
						Game.s_gameSprites[28].PaintFrame(Engine.g_2, 33, m_tempParams[6] - s_camX + stepX * i0, m_tempParams[7] + 20 - s_camY - stepY * i0, 0);
						}
					}
				break;
				}
			case 28:
				Render();
				DrawOpeningProgressBar();
				break; 
			case 33:
				if(_subState==1006||_subState==1007||_subState==1008)
					{
					Render();
					break;
					}
				if(_subState==1011||_subState==1000||_subState==1004||_subState==1010)
					{
					Render();
					break; 
					}
				if (m_params[9] == 2) {}
				break;
			case 36:
				{					 
				if(CheckExFlag(256))
					{
					if(!(Game.s_isGamePaused))m_frameInvicibleCount--;
					if((m_frameInvicibleCount%5)>1)
						{Render();}
					if(m_frameInvicibleCount<0) 
						{ClearExFlag(256);}
					break;
					}
				if((m_frameInvicibleCount)>0) 
					{if(!Game.s_isGamePaused) m_frameInvicibleCount--;}
				else {ClearExFlag(128);}
				Render();
				break;
				}
			case 39:
				if (_subState != 1002) 	{	Render();}
				break;
			case 41:
				{	 
				Render(); 
				Engine.g_2.setClip(0, 0, 800, 480);
				l door;
				if(CheckExFlag(2) && (door = GetActorByID(m_params[7] , false)) != null)
					{
					short ii2 = door.m_params[8]; 
					int ii = (int) door.m_timer; 
					int ii1 = ii2;
					s_iDoorOpenedMaxTime=ii1; 
					s_iDoorOpenedTime=ii; 
					if ((ii) == 0) 
						{if((door._subState) == 1002||(door._subState) ==1016)
							{ s_iDoorOpenedTime=ii1;}	}
					}
				if(_subState==1011) DrawOpeningProgressBar(); 
				break;
				}
			case 43:
				if ((m_params[10]) == 1 || (m_params[10]) == 3) 
					{	m_animationPlayer.GetSprite().SetCurrentPalette(1);}
				else {	m_animationPlayer.GetSprite().SetCurrentPalette(0);}
				Render();
				break; 
			case 49:
				{
				Sprite decoration = Game.s_gameSprites[28];
				int mcScreenX = m_animationPlayer.posX;
				int mcScreenY = m_animationPlayer.posY;
				if (m_params[6] == 53) 
					{
					// direction packed in m_dir as two shorts
					short dirX = (short) (m_dir >> 16);
					short dirY = (short) m_dir;
					int stepX = dirX * 15 >> 8;
					int stepY = dirY * 15 >> 8;
					short count = m_params[8];
					decoration.PaintAFrame(Engine.g_2, m_tempParams[0], 0, mcScreenX, mcScreenY , 0);
					for (int k = 0; k < count; k++)
						{
						decoration.PaintAFrame(Engine.g_2, 54, 0, mcScreenX + stepX * k + stepX / 2, mcScreenY + stepY * k + stepY / 2, 0);
						}
					decoration.PaintAFrame(Engine.g_2, m_tempParams[1], 0, mcScreenX + count * stepX + (dirX * 18 >> 8), mcScreenY + count * stepY + (dirY * 18 >> 8), 0);
					break;
					}
				Render();
				int frame = m_animationPlayer.GetFrame();
				frame -= 10;
				if (frame < 0) 
					{frame = -frame;}
				int param1 = 100 - frame * 10 + 50;
				Engine.PFX_EnableEffect(11);
				Engine.PFX_SetParam(11, 1, param1);
				Engine.PFX_SetParam(11, 2, -1);
				decoration.PaintAFrame(Engine.g_2, 70, 0, (m_rect[2] + m_rect[0]) / 2 - s_camX, m_rect[3] + param1 * 18 / 100 - 10 - s_camY, 0);
				Engine.PFX_DisableAllSpriteEffects();
				break;
				}
			case 50:
				{
				if(_subState==1001&&m_tempParams[4]>0)
					{
					m_tempParams[4] -= 5;
					if(m_tempParams[4]<0) {m_tempParams[4] = 0;}	
					m_animationPlayer.SetPos(m_px - s_camX, m_py - s_camY-m_tempParams[4]);
					}
				Render();
				break;
				}
			case 52:
				{
				int angle = m_tempParams[0];
				for(int i = 0;i < 4;i++) 
					{
					if (m_params[i + 8] > 0)
						{
						for(int i3 = 1;i3 < m_params[17];i3++)
							{
							int distance = Engine.Math_IntToFixedPoint(m_params[12] * i3) / 3;
							GetPositionWithAngle(distance, angle, m_x, m_y);
							Game.DrawAFrame_FixedPoint(28, 54, 0, _TempIntArray[2], _TempIntArray[3], 0);
							}
						}
					angle += m_tempParams[2];
					}
				Game.DrawAFrame_FixedPoint(28, 64, 0, m_x, m_y, 0);
				break;
				}
			default:
				Render();
				break;
			}

		if(m_animationPlayer != null && !(Game.s_isGamePaused))
			{
			if((s_MCSlowMotionFrame<= 0) || ((s_crtHero != this) || ((--s_MCSlowMotionFrame % 4) == 0)))
				m_animationPlayer.Update(Engine.s_game_frameDT);
			}
		
		if(!(Game.s_bShowDebugInfo))return;
		Engine.g_2.setColor((255<<16)|(255<<8)|255);
		if(m_rect!=null)
			Engine.g_2.drawRect(m_rect[0]-s_camX, m_rect[1]-s_camY, m_rect[2]-m_rect[0], m_rect[3]-m_rect[1]);
		Engine.g_2.setColor((255<<8));
		if(m_rectTopView!=null)
			Engine.g_2.drawRect(m_rectTopView[0]-s_camX, m_rectTopView[1]-s_camY, m_rectTopView[2]-m_rectTopView[0], m_rectTopView[3]-m_rectTopView[1]);
		if(m_RectMatrix!=null)
			Engine.g_2.drawRect(m_RectMatrix[0]-s_camX, m_RectMatrix[1]-s_camY, m_RectMatrix[2]-m_RectMatrix[0], m_RectMatrix[3]-m_RectMatrix[1]);
		if(IsTopView() && (m_rectActive!=null))
			{
			Engine.g_2.setColor((255<<8)|255);
			Engine.g_2.drawRect(m_rectActive[0]-s_camX, m_rectActive[1]-s_camY, m_rectActive[2]-m_rectActive[0], m_rectActive[3]-m_rectActive[1]);
			// inner rect shrunk by a sixth on each side
			int[] _TempRect=new int[4];
			int i2 = (m_rectActive[2]- m_rectActive[0])/6;
			int i1 = (m_rectActive[3]- m_rectActive[1])/6;
			int iii =m_rectActive[0] +i2;
			_TempRect[0]=iii;
			iii =m_rectActive[1] +i1;
			_TempRect[1]=iii;
			iii =m_rectActive[2] -i2;
			_TempRect[2]=iii;
			iii =m_rectActive[3] -i1;
			_TempRect[3]=iii;
			Engine.g_2.drawRect(_TempRect[0]-s_camX, _TempRect[1]-s_camY, _TempRect[2]- _TempRect[0], _TempRect[3]-_TempRect[1]);
			}
		Engine.g_2.setColor(255<<16);
		if(m_rectAtt!=null)
			Engine.g_2.drawRect(m_rectAtt[0]-s_camX, m_rectAtt[1]-s_camY, m_rectAtt[2]-m_rectAtt[0], m_rectAtt[3]-m_rectAtt[1]);
		if((m_radius!=0)&&(m_diameter!=0))
			{
			Engine.g_2.setColor(-1);
			int _param1,_param3,radius,_param2;
			_param1=this.m_px-s_camX;
			radius = this.m_radius;
			_param2=radius;
			_param3=( m_rect[3]- m_rect[1]);
			Engine.g_2.drawArc(_param1-_param2,  this.m_py-_param3 /2-s_camY -radius,m_diameter,m_diameter,0,360);
			}
		if(!(m_type!=6))
			{
			Engine.g_2.setColor(0);
			Engine.g_2.drawRect(m_params[2]-s_camX- m_tempParams[2], m_py- s_camY-30, m_tempParams[2] <<1, 30);
			Engine.g_2.setColor(255<<8|255);
			Engine.g_2.drawRect(m_params[7]-s_camX, m_py- s_camY-30, m_params[8]-m_params[7], 30);
			Engine.g_2.setColor(255<<16);
			if(!CheckFlag(1))
				{Engine.g_2.drawRect(m_px-s_camX, m_py- s_camY-32, 60, 32);}
			else	
				Engine.g_2.drawRect(m_px-s_camX -60, m_py- s_camY-32, 60, 32);
			}
	}// End Draw
}
